/*
 * An immutable value that locates the photo and video parts of a motion photo through their start
 * positions and sizes, together with the photo's presentation timestamp in microseconds.
 */
package unnamed;

public final class MotionPhotoMetadata implements Metadata {
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class objClass = obj.getClass();
            // The exact class comparison means only another MotionPhotoMetadata can be equal, and
            // then only when all five longs match.
            if (MotionPhotoMetadata.class == objClass) {
                MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
                if (this.photoStartPosition == other.photoStartPosition && this.photoSize == other.photoSize
                        && this.photoPresentationTimestampUs == other.photoPresentationTimestampUs
                        && this.videoStartPosition == other.videoStartPosition && this.videoSize == other.videoSize) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This is the usual 31-multiplier hash seeded with 17, where 17 * 31 = 527 is folded into
        // the first step. Each field's hash is added in declaration order, and int overflow wraps
        // silently.
        int result = (ObjectUtil.hashLong(this.photoStartPosition) + 527) * 31;
        result = (ObjectUtil.hashLong(this.photoSize) + result) * 31;
        result = (ObjectUtil.hashLong(this.photoPresentationTimestampUs) + result) * 31;
        result = (ObjectUtil.hashLong(this.videoStartPosition) + result) * 31;
        return ObjectUtil.hashLong(this.videoSize) + result;
    }

    @Override
    public final String toString() {
        // Prints all five fields as raw numbers in declaration order.
        return "Motion photo metadata: photoStartPosition=" + this.photoStartPosition + ", photoSize=" + this.photoSize + ", photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", videoStartPosition=" + this.videoStartPosition + ", videoSize=" + this.videoSize;
    }
}
