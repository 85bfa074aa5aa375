/*
 * Tests the loading screen base with a single asset. show queues the screen's descriptors, and
 * onLoadDone runs exactly once, only after loading has finished and three more seconds have
 * passed.
 */
package io.rensaza.utils.game.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;

import io.rensaza.townmerge.TestGame;
import io.rensaza.townmerge.TownMerge;
import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.utils.ads.DummyAdController;

class LoadingScreenBaseTest {
    private int loadDone;

    @Test
    void queuesOnShowAndFinishesThreeSecondsAfterLoading() {
        TestGame.init();
        TownMerge game = new TownMerge(new DummyAdController(), null);
        game.create();
        AssetManager assets = game.getAssetManager();
        assets.finishLoading();
        // Unloading the help texture makes it the only asset left to queue.
        assets.unload(AssetDescriptors.HELP_TEXTURE.fileName);

        LoadingScreenBase screen = new LoadingScreenBase(game) {
            @Override
            protected Array<AssetDescriptor> getAssetDescriptors() {
                return Array.with(AssetDescriptors.HELP_TEXTURE);
            }

            @Override
            protected void onLoadDone() {
                loadDone++;
            }
        };
        screen.show();
        assertEquals(1, assets.getQueuedAssets());

        // Five seconds that pass before loading completes do not count toward the wait.
        screen.render(5f);
        assertEquals(0, loadDone);
        // Zero-length frames let the manager finish loading without advancing the timer.
        while (!assets.isLoaded(AssetDescriptors.HELP_TEXTURE)) {
            screen.render(0f);
        }
        // 2.9 seconds after loading is not enough; another 0.2 passes three seconds, so onLoadDone
        // runs exactly once.
        screen.render(2.9f);
        assertEquals(0, loadDone);
        screen.render(0.2f);
        assertEquals(1, loadDone);
    }
}
