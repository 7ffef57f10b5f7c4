package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/** One load: what to request from a data source, and the parser of the bytes it answers. */
public final class LoadRequest {
    private static final AtomicLong nextTaskId = new AtomicLong();
    public final long taskId = nextTaskId.getAndIncrement();
    public final StatsSource dataSource;
    public final DataSpec dataSpec;
    public final int type;
    public final Factory parser;
    /** What the parser made of the bytes, once load() has run. */
    public volatile Object result;

    public LoadRequest(BaseDataSource dataSource, DataSpec dataSpec, int type, Factory parser) {
        this.dataSource = new StatsSource(dataSource);
        this.dataSpec = dataSpec;
        this.type = type;
        this.parser = parser;
    }

    /** Reads the whole response and parses it into result. */
    public void load() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            dataSource.open(dataSpec);
            byte[] buffer = new byte[4096];
            for (int count; (count = dataSource.read(buffer, 0, buffer.length)) != -1; ) {
                bytes.write(buffer, 0, count);
            }
        } finally {
            dataSource.close();
        }
        result = parser.parse(bytes.toByteArray());
    }
}
