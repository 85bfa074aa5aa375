package io.rensaza.townmerge;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import io.rensaza.townmerge.other.GameConfig;
import io.rensaza.utils.ads.DummyAdController;
import io.rensaza.utils.service.StandInSocialController;

/**
 * Desktop start: the game in a 9:16 window, without ads and with the games service stand-in.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(GameConfig.LOG);
        // 540 by 960 is the 9:16 portrait shape, and the tests resize to 1080 by 1920, which is
        // the same ratio.
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new TownMerge(new DummyAdController(), new StandInSocialController()), config);
    }
}
