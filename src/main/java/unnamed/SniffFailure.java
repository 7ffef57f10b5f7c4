package unnamed;

/** Why HybridCommonUtils.sniffMp4 rejected an input. */
public interface SniffFailure {
    /** An atom whose size is smaller than its header. */
    final class AtomSizeTooSmall implements SniffFailure {
        public final long atomSize;
        public final int atomType;
        public final int minimumHeaderSize;

        public AtomSizeTooSmall(long atomSize, int atomType, int minimumHeaderSize) {
            this.atomSize = atomSize;
            this.atomType = atomType;
            this.minimumHeaderSize = minimumHeaderSize;
        }
    }

    /** No brand accepted: the major brand and the compatible brands read (null when none were). */
    final class UnsupportedBrands implements SniffFailure {
        public final int majorBrand;
        public final int[] compatibleBrands;

        public UnsupportedBrands(int majorBrand, int[] compatibleBrands) {
            this.majorBrand = majorBrand;
            this.compatibleBrands = compatibleBrands;
        }
    }

    enum Simple implements SniffFailure {
        /** No file-type atom named a brand. */
        NO_DECLARED_BRAND,
        /** The file is fragmented but an unfragmented one was asked for. */
        FILE_FRAGMENTED,
        /** The file is not fragmented but a fragmented one was asked for. */
        FILE_NOT_FRAGMENTED
    }
}
