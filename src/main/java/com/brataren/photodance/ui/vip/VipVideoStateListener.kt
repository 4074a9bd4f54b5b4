/*
 * Video view state listener whose two callbacks ignore every player and play state change.
 */
package com.brataren.photodance.ui.vip

import xyz.doikki.videoplayer.player.BaseVideoView

class VipVideoStateListener : BaseVideoView.OnStateChangeListener {
    override fun onPlayerStateChanged(playerState: Int) = Unit

    override fun onPlayStateChanged(playState: Int) = Unit
}
