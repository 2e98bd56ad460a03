/*
 * Binds the service under Robolectric and gives the shadow extractor fake tracks: bytes 1 and 2
 * for the video and byte 3 for the copied music file. It then checks the muxed bytes, the order of
 * progress reports including a call made from inside a callback, and that a missing video gives
 * false.
 */
package com.teltario.ephotomusicprovider;

import static org.junit.Assert.*;

import android.media.MediaFormat;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class EPhotoMusicProviderServiceTest {
	@Test
	public void encodeAudioPutsMusicUnderVideo() throws Exception {
		var host = Robolectric.setupService(EPhotoMusicProviderService.class);
		var service = (IEPhotoMusicProviderService) host.onBind(null);
		String dir = host.getCacheDir().getPath(), video = dir + "/video.mp4", out = dir + "/out.mp4";
		var format = MediaFormat.createAudioFormat("audio/aac", 44100, 1);
		ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), format, new byte[] {1, 2});
		// Registered at dir plus "music.m4a", the path where the resource copy will be read.
		ShadowMediaExtractor.addTrack(DataSource.toDataSource(dir + "/music.m4a"), format, new byte[] {3});
		var heard = new StringBuilder();
		var callback = new ICallback.Stub() {
			public void onProgress(int percent) throws android.os.RemoteException {
				heard.append(percent).append(' ');
				// After the first report heard is "50 ", length 3, so one nested export runs. It
				// appends "50 100 " and then "true", and the length never returns to 3, so there
				// is no further nesting.
				if (heard.length() == 3) heard.append(service.encodeAudio(dir, R.raw.asus_city_street, "music.m4a", video, out, this));
			}
		};
		assertTrue(service.encodeAudio(dir, R.raw.asus_city_street, "music.m4a", video, out, callback));
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(Paths.get(out)));
		// The outer export's final "100 " comes after the nested export's "true".
		assertEquals("50 50 100 true100 ", heard.toString());
		// No shadow track exists for none.mp4, so the export fails and returns false.
		assertFalse(service.encodeAudio(dir, R.raw.asus_city_street, "music.m4a", dir + "/none.mp4", out, callback));
	}
}
