/*
 * Turns a PCM WAV data stream into timed samples on a track output. The constructor checks the
 * header's block size and derives the output format and buffer size. configure publishes the seek
 * map, format and duration, and reset sets the start time and clears the counters. write
 * accumulates input and emits whole blocks as samples, timestamped from startTimeUs, which only
 * reset sets.
 */
package unnamed;

import java.math.RoundingMode;

public final class WavAudioSink implements AudioSink {

    public final ExtractorOutput extractorOutput;
    public final TrackOutput trackOutput;
    public final WavHeader wavHeader;
    public final Format outputFormat;
    public final int bufferSize;
    public long startTimeUs;
    /**
     * Bytes already handed to trackOutput but not yet covered by sample metadata.
     */
    public int pendingBytes;
    /**
     * Blocks emitted so far; used to time the next sample.
     */
    public long sampleCount;

    public WavAudioSink(
            ExtractorOutput extractorOutput,
            TrackOutput trackOutput,
            WavHeader wavHeader,
            String mimeType,
            int maxInputSize)
            throws ParserException {
        this.extractorOutput = extractorOutput;
        this.trackOutput = trackOutput;
        this.wavHeader = wavHeader;

        int channels = wavHeader.channels;
        int sampleRate = wavHeader.sampleRate;
        // For stereo 16-bit audio this is 2*16/8 = 4 bytes per block. The header's blockSize must
        // equal it, or a ParserException is thrown.
        int bytesPerSample = (channels * wavHeader.bitsPerSample) / 8;
        int blockSize = wavHeader.blockSize;
        if (blockSize != bytesPerSample) {
            throw ParserException.create(
                    ("Expected block size: " + bytesPerSample + "; got: " + blockSize), null);
        }
        int bytesPerSecond = bytesPerSample * sampleRate;
        // At 44100 Hz and 4 bytes per block this gives 176400 bytes/s and 1411200 bit/s, and
        // bufferSize becomes max(4, 17640) = 17640.
        int bitrate = bytesPerSecond * 8;
        // Buffer a tenth of a second of audio, but at least one block.
        this.bufferSize = Math.max(bytesPerSample, bytesPerSecond / 10);

        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType("audio/wav");
        formatBuilder.codecs = MimeTypes.normalizeMimeType(mimeType);
        formatBuilder.averageBitrate = bitrate;
        formatBuilder.peakBitrate = bitrate;
        formatBuilder.maxInputSize = bufferSize;
        formatBuilder.channelCount = channels;
        // An encoding of 0 maps to -1; otherwise the header value is shifted left by two, so 1
        // gives 4.
        formatBuilder.pcmEncoding = wavHeader.encoding == 0 ? -1 : wavHeader.encoding << 2;
        formatBuilder.sampleRate = sampleRate;
        formatBuilder.trackId = maxInputSize;

        this.outputFormat = new Format(formatBuilder);
    }

    @Override
    public void configure(long startTimeUs,int dataSize) {
        WavSeekMap seekMap =
                new WavSeekMap(
                        wavHeader,
                        1, dataSize,
                        startTimeUs
                        );

        extractorOutput.seekMap(seekMap);
        trackOutput.format(outputFormat);
        trackOutput.setDurationUs(seekMap.durationUs);
    }

    @Override
    public void reset(long startTimeUs) {
        this.startTimeUs = startTimeUs;
        pendingBytes = 0;
        sampleCount = 0;
    }






    @Override
    public boolean write(ExtractorInput input, long limit) {
        // Stops when the buffer is full or the limit is used up. End of input (-1) forces limit to
        // 0, so both the loop and the return value treat the stream as finished.
        while (limit > 0 && pendingBytes < bufferSize) {
            int bytesToWrite = (int) Math.min(bufferSize - pendingBytes, limit);
            int bytesAppended = trackOutput.sampleData(input, bytesToWrite, /* allowEndOfInput= */ true);
            if (bytesAppended == -1) {
                limit = 0;
            } else {
                pendingBytes += bytesAppended;
                limit -= bytesAppended;
            }
        }

        int blockSize = wavHeader.blockSize;
        // Only whole blocks are emitted. For example, 10 pending bytes with blockSize 4 give 2
        // samples covering 8 bytes, and the 2 remaining bytes stay pending for the next call.
        int samplesToOutput = pendingBytes / blockSize;
        if (samplesToOutput > 0) {
            // The timestamp comes from the blocks already emitted, rounded down; sampleCount 22050
            // at 44100 Hz adds 500000 us.
            long timeUs =
                    startTimeUs
                            + Util.scaleTimestamp(
                            sampleCount, 1000000L, wavHeader.sampleRate, RoundingMode.DOWN);

            int bytesToOutput = samplesToOutput * blockSize;
            int bytesLeft = pendingBytes - bytesToOutput;
            // bytesLeft tells the output that the trailing pending bytes are not part of this
            // sample.
            trackOutput.sampleMetadata(
                    timeUs, /* flags= */ 1, bytesToOutput, bytesLeft, /* cryptoData= */ null);
            sampleCount += samplesToOutput;
            pendingBytes = bytesLeft;
        }
        // Returns true once the limit is used up or input has ended; false means the buffer filled
        // first and write must be called again.
        return limit <= 0;
    }
}
