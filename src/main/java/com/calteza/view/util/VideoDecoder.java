/*
 * Opens a media file, picks its video track and steps through every sample of that track, logging
 * each sample's track index, presentation time, flags and size before releasing the extractor. No
 * codec is configured or fed here: decodeVideo only reads and counts samples. It returns false
 * when the file has no video track and true after a full pass, and any IOException from
 * setDataSource propagates to the caller.
 */
package com.calteza.view.util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoDecoder {

    private static final String TAG = "VideoDecoder";
    /**
     * Holds an extractor only while decodeVideo runs; both return paths release it and reset it to
     * null.
     */
    private MediaExtractor mediaExtractor;
    /**
     * After the track loop, this and mime describe the last track examined, which need not be the
     * video track.
     */
    private MediaFormat mediaFormat;
    private MediaCodec mediaDecoder;
    private String mime = null;

    /**
     * Each call builds a new extractor for the given path, so calls do not share read position or
     * selected tracks.
     */
    public boolean decodeVideo(String videoPath) throws IOException {
        System.out.println(videoPath);
        mediaExtractor = new MediaExtractor();
        mediaExtractor.setDataSource(videoPath);

        int videoTrackIndex = -1;
        int maxInputSize = 0;
        // If several tracks are video, the last one wins, since each match overwrites the index
        // and the input size. With no video track, nothing is selected and false is returned.
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
            mediaFormat = mediaExtractor.getTrackFormat(i);
            mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                videoTrackIndex = i;
                int width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                int height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                // If the container omits KEY_MAX_INPUT_SIZE, the size of one uncompressed
                // YUV 4:2:0 frame bounds the buffer below.
                maxInputSize = mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                        ? mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                        : width * height * 3 / 2;
                long duration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
                Log.d(TAG, "width and height is " + width + " " + height + ";maxInputSize is " +
                        maxInputSize + ";duration is " + duration);
            }
            Log.d(TAG, "file mime is " + mime);
        }
        if (videoTrackIndex < 0) {
            mediaExtractor.release();
            mediaExtractor = null;
            return false;
        }
        // A single buffer is reused for every sample, because readSampleData writes at offset 0
        // each time.
        ByteBuffer inputBuffer = ByteBuffer.allocate(maxInputSize);
        System.out.println(mediaExtractor.getTrackCount());
        // Only samples of selected tracks are returned by readSampleData, so this must happen
        // before the loop.
        mediaExtractor.selectTrack(videoTrackIndex);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.presentationTimeUs = 0;
        int count = 0;// 第几帧
        while (true) {
            // A return of -1 means no samples remain on the selected track.
            int sampleSize = mediaExtractor.readSampleData(inputBuffer, 0);// 将bytebuffer读取出来
            if (sampleSize == -1) {// sampleSize == -1 也就是所有帧都读取完 了，就跳出循环。
                break;
            }
            int trackIndex = mediaExtractor.getSampleTrackIndex();// 获取这个帧属于哪个轨道
            long presentationTimeUs = mediaExtractor.getSampleTime();// 获取这一帧的显示时间，单位微妙
            int sampleFlag = mediaExtractor.getSampleFlags();// 获取这一帧的标记


            // count is 1 for the first sample read, so after the loop it equals the number of
            // samples.
            count++;
            Log.d(TAG, "count is " + count + ";trackIndex is " + trackIndex
                    + ";presentationTimeUs is " + presentationTimeUs
                    + ";sampleFlag is " + sampleFlag
                    + ";sampleSize is " + sampleSize);
            // Without this the loop would read the same sample again and never reach -1.
            mediaExtractor.advance();
        }// while 结束了
        // The track is unselected before release; after release the extractor cannot be used
        // again, hence the null.
        mediaExtractor.unselectTrack(videoTrackIndex);
        mediaExtractor.release();
        mediaExtractor = null;
        return true;
    }
}
