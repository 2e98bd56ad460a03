/*
 * Builds an MPEG-4 file from the first track of a video file and the first track of an audio file
 * copied out of the app's raw resources. setAudio and setVideo must both run before doExport,
 * which registers video then audio with the muxer, starts it, and copies every video sample and
 * then every audio sample. After each track is copied, every registered callback is told 50 and
 * then 100. release frees both extractors and the muxer, if one was created.
 */
package com.teltario.ephotomusicprovider;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.os.RemoteCallbackList;

import java.nio.ByteBuffer;
import java.nio.file.*;

public class EncodeMux {
	private final String mOutputDir;
	private final RemoteCallbackList<ICallback> mCallbacks;
	private final MediaExtractor mAudioExtractor = new MediaExtractor();
	private final MediaExtractor mVideoExtractor = new MediaExtractor();
	/**
	 * Stays null until doExport runs, which is why release checks it.
	 */
	private MediaMuxer mMuxer;
	
	public EncodeMux(String outputDir, RemoteCallbackList<ICallback> callbacks) {
		mOutputDir = outputDir;
		mCallbacks = callbacks;
	}
	
	public void setAudio(Context context, int sourceId, String audioFileName) throws Exception {
		Path audioPath = Paths.get(mOutputDir, audioFileName);
		try (var in = context.getResources().openRawResource(sourceId)) {
			Files.copy(in, audioPath, StandardCopyOption.REPLACE_EXISTING);
		}
		mAudioExtractor.setDataSource(audioPath.toString());
	}
	
	public void setVideo(String videoFileName) throws Exception {
		mVideoExtractor.setDataSource(videoFileName);
	}
	
	public void doExport(String outputPath) throws Exception {
		mMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
		// Only track 0 of each source is used, and the video track is registered before the audio
		// track.
		int videoTrack = mMuxer.addTrack(mVideoExtractor.getTrackFormat(0));
		int audioTrack = mMuxer.addTrack(mAudioExtractor.getTrackFormat(0));
		mMuxer.start();
		copySamples(mVideoExtractor, videoTrack, 50);
		copySamples(mAudioExtractor, audioTrack, 100);
		mMuxer.stop();
	}
	
	private void copySamples(MediaExtractor extractor, int track, int percent) throws Exception {
		// The track must be selected before readSampleData will return samples from it.
		extractor.selectTrack(0);
		ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		// A negative size from readSampleData ends the loop at the end of the track, and advance
		// moves to the next sample after each write.
		for (int size; (size = extractor.readSampleData(buffer, 0)) >= 0; extractor.advance()) {
			// Moves the position back to 0 so the muxer reads the sample from its first byte.
			buffer.rewind();
			info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
			mMuxer.writeSampleData(track, buffer, info);
		}
		// beginBroadcast returns the callback count, which is walked downward, and each begin must
		// be paired with finishBroadcast.
		int n = mCallbacks.beginBroadcast();
		while (n-- > 0) {
			mCallbacks.getBroadcastItem(n).onProgress(percent);
		}
		mCallbacks.finishBroadcast();
	}
	
	public void release() {
		mAudioExtractor.release();
		mVideoExtractor.release();
		if (mMuxer != null) {
			mMuxer.release();
		}
	}
}
