// Stand-in for dkplayer's IjkPlayerFactory (the native ijkplayer is not available): create() returns
// dkplayer's AndroidMediaPlayerFactory (MediaPlayer based).
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

public class IjkPlayerFactory {
    private IjkPlayerFactory() {}

    public static AndroidMediaPlayerFactory create() {
        return AndroidMediaPlayerFactory.create();
    }
}
