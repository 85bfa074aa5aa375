/*
 * Holds the shared services: ad and social controllers passed in, plus an asset manager, sprite
 * batch and profile manager built in create. The music field is set only in initSound, so that
 * must run, after the theme is loaded, before playMusic. Sound-effect volume lives in the static
 * GameConfig.SFX_VOLUME, so every reader of that field sees the profile's choice.
 */
package io.rensaza.townmerge;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.other.GameConfig;
import io.rensaza.townmerge.screens.LoadingScreen;
import io.rensaza.townmerge.services.Profile;
import io.rensaza.townmerge.services.ProfileManager;
import io.rensaza.utils.ads.AdController;
import io.rensaza.utils.game.GameBase;
import io.rensaza.utils.service.SocialController;

public class TownMerge extends GameBase {
    private AdController adController;
    private AssetManager assetManager;
    private Music music;
    private ProfileManager profileManager;
    private SocialController socialController;
    private SpriteBatch spriteBatch;

    public TownMerge(AdController adController, SocialController socialController) {
        this.adController = adController;
        this.socialController = socialController;
    }

    @Override
    public void create() {
        // All three services are built before setScreen, so the loading screen, which is handed
        // this object, finds them ready.
        this.assetManager = new AssetManager();
        this.spriteBatch = new SpriteBatch();
        this.profileManager = new ProfileManager();
        setScreen(new LoadingScreen(this));
    }

    public void initSound() {
        // The asset manager throws if the theme is not yet loaded, so this call depends on loading
        // having finished.
        this.music = this.assetManager.get(AssetDescriptors.MUSIC_THEME);
        Profile profile = this.profileManager.readProfile();
        if (profile.isMusic()) {
            this.music.setLooping(true);
            this.music.setVolume(GameConfig.MUSIC_VOLUME);
            this.music.play();
        }
        // A switched-off sound setting is applied by zeroing the shared effect volume, not by
        // skipping playback.
        if (profile.isSound()) {
            GameConfig.SFX_VOLUME = 1.0f;
        } else {
            GameConfig.SFX_VOLUME = 0.0f;
        }
    }

    public void playMusic(boolean music) {
        if (music) {
            this.music.setLooping(true);
            this.music.setVolume(GameConfig.MUSIC_VOLUME);
            this.music.play();
            return;
        }
        // Stop rewinds the track, so a later playMusic(true) starts it from the beginning.
        this.music.stop();
    }

    public AssetManager getAssetManager() {
        return this.assetManager;
    }

    public SpriteBatch getSpriteBatch() {
        return this.spriteBatch;
    }

    public ProfileManager getProfileManager() {
        return this.profileManager;
    }

    public AdController getAdController() {
        return this.adController;
    }

    public SocialController getSocialController() {
        return this.socialController;
    }

    @Override
    public void dispose() {
        // Music is not disposed on its own: the asset manager's dispose releases every asset it
        // loaded, the theme included.
        this.spriteBatch.dispose();
        this.assetManager.dispose();
    }
}
