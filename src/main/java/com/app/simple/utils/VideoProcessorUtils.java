/*
 * Copies the first track whose format string starts with a decoded prefix out of a media file into
 * a new MP4 container. It uses MediaExtractor and MediaMuxer, moving samples one at a time without
 * re-encoding. A helper also writes a Bitmap to disk as JPEG. The strings come from this class's
 * own stringDecrypt, which uses different constants from UrlUtil's.
 */
package com.app.simple.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoProcessorUtils {

    private static void savePicFile(Bitmap bmRand, String strOutputFile)
        throws IOException {
      // A null bitmap writes nothing and creates no file.
      if (bmRand == null) {
        return;
      }
      File tmp_file = new File(strOutputFile);
      if (!tmp_file.exists())
        tmp_file.createNewFile();
      // An existing file is truncated and overwritten; the bitmap is written at JPEG quality 100.
      FileOutputStream fosOut = new FileOutputStream(tmp_file);
      bmRand.compress(Bitmap.CompressFormat.JPEG, 100, fosOut);
      fosOut.flush();
      fosOut.close();
    }

  /**
   * Returns false when no track matches, and the muxer, and so the output file, is only created
   * once a track does match. IOException from setDataSource or the muxer reaches the caller.
   */
  @SuppressLint("WrongConstant")
  public static boolean splitAudioFile(String strInputFile, String strOutputFile) throws IOException {
    MediaExtractor extractorMpeg = new MediaExtractor();
    extractorMpeg.setDataSource(strInputFile);
    MediaMuxer mMediaMuxer = null;
    int trackIndex = -1;

    for (int i = 0; i < extractorMpeg.getTrackCount(); i++) {
        MediaFormat format = extractorMpeg.getTrackFormat(i);
        String mime = format.getString(stringDecrypt("", 67));
        if (mime.startsWith(stringDecrypt("", 67))) {
            extractorMpeg.selectTrack(i);
            mMediaMuxer = new MediaMuxer(strOutputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // MediaMuxer requires every track to be added before start(), which is why the muxer
            // is started right after its only track is added.
            trackIndex = mMediaMuxer.addTrack(format);
            mMediaMuxer.start();
            // Only the first matching track is copied.
            break;
        }
    }

    //添加结束后拿到 一个处理这个混合后的流的muxer
    if (mMediaMuxer == null) {
        return false;
    }
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    info.presentationTimeUs = 0;
    // One 512000-byte buffer is reused for each sample, read one at a time at offset 0.
    ByteBuffer buffer = ByteBuffer.allocate(512000);
    while (true) {
        //“试图”取拿音频里音轨数据到缓存BUFFER里
        int sampleSize = extractorMpeg.readSampleData(buffer, 0);
        // readSampleData returns -1 once the selected track has no more samples, which ends the
        // loop.
        if (sampleSize > 0) {
            info.offset = 0;
            info.size = sampleSize;
            // The sample flags and timestamps are copied so the muxer keeps the source timing and
            // sync-frame markers.
            info.flags = extractorMpeg.getSampleFlags();
            info.presentationTimeUs = extractorMpeg.getSampleTime();
            //写到混合器中
            mMediaMuxer.writeSampleData(trackIndex, buffer, info);
          //推进分离器
            extractorMpeg.advance();
        } else {
          // No more frame to read, break the loop.
            break;
        }
    }
    // The muxer must be stopped before it is released, so the MP4 is finalised.
    extractorMpeg.release();
    mMediaMuxer.stop();
    mMediaMuxer.release();
    return true;
}

    /**
     * 解码混淆过的字符串：每两个字符组成一个字节，每个字节再与上一个结果和 key 异或。
     */
    public static String stringDecrypt(String str, int key) {
        try {
            // An odd trailing character is dropped. With fewer than two characters, baseArray[0]
            // throws and the catch returns "".
            int srcLen = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] baseArray = new byte[srcLen];
            for (int i = 0; i < srcLen; i++) {
                int pos = i * 2;
                baseArray[i] = (byte) ("".indexOf(charArray[pos]) << 4
                        | "".indexOf(charArray[pos + 1]));
            }
            // For key 67 this is 67 ^ 0x50 = 19. The first byte instead uses a fixed XOR of 70, so
            // this variant does not decode UrlUtil's strings.
            int xorCpkLen = (byte) (key ^ 0x50);
            baseArray[0] = (byte) (baseArray[0] ^ 70);
            // 当轮base XOR 上轮的值，从索引1开始
            for (int i = 1; i < srcLen; i++) {
                // This chains on the previously decoded byte, so an error in one byte affects
                // every byte after it.
                baseArray[i] = (byte) (baseArray[i] ^ baseArray[i - 1] ^ xorCpkLen);
            }
            return new String(baseArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
