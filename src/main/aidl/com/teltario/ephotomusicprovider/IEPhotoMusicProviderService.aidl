package com.teltario.ephotomusicprovider;

interface IEPhotoMusicProviderService {
	boolean encodeAudio(String outputDir, int sourceId, String audioFileName, String videoFileName, String outputPath, ICallback callback);
}
