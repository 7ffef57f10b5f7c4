package unnamed;

/** Makes a new data source for each load. */
public interface DataSourceFactory {
    BaseDataSource createDataSource();
}
