package com.lf.yao.acitivty.view

import android.content.Context
import android.media.AudioManager

/**
 * UI sounds played through the system sound effects, so no sound files are bundled. Silent until
 * init(Context) has run.
 */
object SoundEffectManager {

    private var audioManager: AudioManager? = null

    fun init(context: Context) {
        audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun playClick() = play(AudioManager.FX_KEY_CLICK)

    fun playDialogCancelClick() = play(AudioManager.FX_KEYPRESS_DELETE)

    fun playDialogSaveClick() = play(AudioManager.FX_KEYPRESS_RETURN)

    fun playPage() = play(AudioManager.FX_FOCUS_NAVIGATION_RIGHT)

    private fun play(effect: Int) {
        audioManager?.playSoundEffect(effect)
    }
}
