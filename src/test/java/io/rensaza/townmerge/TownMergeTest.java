/*
 * End-to-end tests of the game on headless libGDX. Each test resets the save through
 * TestGame.init, often seeds a board with saveBoard, and starts the game past the loading screen.
 * It then drives the game with direct flings on the world scene, taps on HUD widgets and key
 * events. Results are read back from the saved profile, which the helpers make the screen write by
 * pausing it, and from the mocked audio, net, app and games-service calls.
 */
package io.rensaza.townmerge;

import static io.rensaza.townmerge.TestGame.findAll;
import static io.rensaza.townmerge.TestGame.hud;
import static io.rensaza.townmerge.TestGame.run;
import static io.rensaza.townmerge.TestGame.saveBoard;
import static io.rensaza.townmerge.TestGame.start;
import static io.rensaza.townmerge.TestGame.tap;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

import io.rensaza.townmerge.actors.BoosterGroup;
import io.rensaza.townmerge.actors.BounceButton;
import io.rensaza.townmerge.actors.ScoreTable;
import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.dialogs.AchievementsDialog;
import io.rensaza.townmerge.dialogs.HelpDialog;
import io.rensaza.townmerge.dialogs.SettingsDialog;
import io.rensaza.townmerge.other.GameConfig;
import io.rensaza.townmerge.scenes.WorldScene;
import io.rensaza.townmerge.screens.LoadingScreen;
import io.rensaza.townmerge.screens.PlayScreen;
import io.rensaza.townmerge.services.Profile;
import io.rensaza.townmerge.services.ProfileManager;
import io.rensaza.utils.ads.DummyAdController;
import io.rensaza.utils.service.SocialController;

class TownMergeTest {
    /**
     * Two 2s side by side in the top row; a left swipe merges them into a 4 at [0][0] and scores
     * 4.
     */
    private static final int[][] PAIR = {{2, 2, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};

    @BeforeEach
    void setUp() {
        TestGame.init();
    }

    private static Profile profile(TownMerge game) {
        // Reads the profile as last written to the save, not the screen's live state.
        return game.getProfileManager().readProfile();
    }

    /** The board as the screen saves it. */
    private static int[][] board(TownMerge game) {
        // Pausing the screen writes the profile, so the tiles read next are the current board.
        game.getScreen().pause();
        return profile(game).getTiles();
    }

    private static int count(int[][] tiles) {
        int count = 0;
        for (int[] row : tiles) for (int value : row) if (value > 0) count++;
        return count;
    }

    /** A swipe towards a quadrant of the screen, as the world stage's gesture listener gets it. */
    private static void fling(TownMerge game, float velocityX, float velocityY) {
        // Renders one 0.2-second frame, then calls fling straight on the WorldScene that listens
        // on the world root, skipping gesture detection. In these tests -500, -500 slides left, as
        // the merge at [0][0] shows.
        game.getScreen().render(0.2f);
        ((WorldScene) TestGame.world().getRoot().getListeners().first()).fling(null, velocityX, velocityY, 0);
    }

    private static Array<BounceButton> openMenu(TownMerge game) {
        // The third ImageButton on the HUD toggles the side menu; the 0.6 seconds lets its slide
        // finish.
        tap(findAll(hud().getRoot(), ImageButton.class).get(2));
        run(game, 0.6f);
        // As the tests use them, the menu's buttons are, in order: leaderboard, web link, rating,
        // achievements and settings.
        return findAll(hud().getRoot(), BounceButton.class);
    }

    @Test
    void startsThroughTheLoadingScreenToThePlayScreen() {
        TownMerge game = new TownMerge(new DummyAdController(), mock(SocialController.class));
        game.create();
        assertInstanceOf(LoadingScreen.class, game.getScreen());
        game.getAssetManager().finishLoading();
        // Two seconds after loading is not enough; the third second hands over to the play screen.
        game.getScreen().render(2f);
        assertInstanceOf(LoadingScreen.class, game.getScreen());
        game.getScreen().render(1f);
        assertInstanceOf(PlayScreen.class, game.getScreen());
        for (AssetDescriptor<?> descriptor : AssetDescriptors.getAssetDescriptors()) {
            assertTrue(game.getAssetManager().isLoaded(descriptor.fileName, descriptor.type), descriptor.fileName);
        }
        // Music starts with the play screen, and a fresh game begins with two tiles.
        verify(TestGame.music).play();
        assertEquals(2, count(board(game)));
    }

    @Test
    void helpDialogOnFirstStartOnly() {
        TownMerge game = start();
        // No board was saved, so the first-run flag is still set and the help dialog opens;
        // tapping its Stack closes it.
        run(game, 0.5f);
        HelpDialog help = findAll(hud().getRoot(), HelpDialog.class).first();
        tap(findAll(help, Stack.class).first());
        run(game, 1f);
        assertNull(help.getStage());

        // Pausing saves the profile, and the next start, reading that save, shows no help.
        game.getScreen().pause();
        game = start();
        assertEquals(0, findAll(hud().getRoot(), HelpDialog.class).size);
    }

    @Test
    void backKeyClosesAnOpenDialogAndOtherwiseQuits() {
        TownMerge game = start();
        run(game, 0.5f);
        HelpDialog help = findAll(hud().getRoot(), HelpDialog.class).first();
        // Escape while the help dialog is open only closes it, and the app must not exit.
        TestGame.input().keyDown(Keys.ESCAPE);
        TestGame.input().keyUp(Keys.ESCAPE);
        run(game, 1f);
        assertNull(help.getStage());
        verify(Gdx.app, never()).exit();

        // With no dialog open, Back quits through Gdx.app.exit.
        TestGame.input().keyDown(Keys.BACK);
        TestGame.input().keyUp(Keys.BACK);
        verify(Gdx.app).exit();
    }

    @Test
    void flingMovesScoresMergesAndAddsOneTile() {
        saveBoard(PAIR);
        TownMerge game = start();
        // The left swipe merges 2 and 2 into 4 at [0][0] and one new tile appears, giving two
        // tiles and a score of 4.
        fling(game, -500, -500);
        int[][] tiles = board(game);
        assertEquals(4, tiles[0][0]);
        assertEquals(2, count(tiles));
        assertEquals(4, profile(game).getScore());

        // A second, mostly vertical swipe straight after must leave the saved board unchanged.
        fling(game, 100, 500);
        assertArrayEquals(tiles, board(game));
    }

    @Test
    void undoRestoresOnceUntilTheNextMove() {
        Profile saved = saveBoard(PAIR);
        // The merge adds 4 to the score of 6, giving 10; undo must restore 6 and leave best at 20.
        saved.setScore(6);
        saved.setBest(20);
        new ProfileManager().writeProfile(saved);
        TownMerge game = start();
        BoosterGroup undo = findAll(hud().getRoot(), BoosterGroup.class).get(1);
        // Undo before any move does nothing and keeps all 5 undos.
        tap(undo);
        assertEquals(5, profile(game).getUndos());

        fling(game, -500, -500);
        assertEquals(10, profile(game).getScore());
        tap(undo);
        assertArrayEquals(PAIR, board(game));
        assertEquals(6, profile(game).getScore());
        assertEquals(20, profile(game).getBest());
        assertEquals(4, profile(game).getUndos());
        // A second undo with no move in between is refused and costs nothing.
        tap(undo);
        assertEquals(4, profile(game).getUndos());

        // A new move makes undo available again, and using it costs one more.
        fling(game, 500, 500);
        tap(undo);
        assertEquals(3, profile(game).getUndos());
    }

    @Test
    void undoAfterASwipeThatMovesNothingTakesBackTheLastMove() {
        // The left swipe slides only the top row into the empty [0][0] cell. The pair of 64s in
        // column 0 keeps the full board playable, so no game over intervenes.
        int[][] saved = {{0, 8, 16, 32}, {64, 128, 256, 512}, {64, 512, 256, 128}, {1024, 2048, 1024, 2048}};
        saveBoard(saved);
        TownMerge game = start();
        fling(game, -500, -500);
        // The repeated left swipe moves nothing, and undo must still take back the first swipe, at
        // the cost of one undo.
        fling(game, -500, -500);
        tap(findAll(hud().getRoot(), BoosterGroup.class).get(1));
        assertArrayEquals(saved, board(game));
        assertEquals(4, profile(game).getUndos());
    }

    @Test
    void excavatorRemovesSmallBuildings() {
        saveBoard(new int[][]{{8, 2, 4, 0}, {0, 0, 0, 2}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        TownMerge game = start();
        // With 8 as the largest value, the excavator clears every 2 and 4 and keeps the 8;
        // excavates drop from the default 3 to 2.
        tap(findAll(hud().getRoot(), BoosterGroup.class).first());
        assertArrayEquals(new int[][]{{8, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}}, board(game));
        assertEquals(2, profile(game).getExcavates());
    }

    @Test
    void gameOverShowsScoresResetsAndSubmitsBest() {
        // After the left swipe the top row becomes 32, 64, 128 plus a new 2 or 4 in the last cell,
        // and no neighbours match anywhere, so the game is over.
        Profile saved = saveBoard(new int[][]{{0, 32, 64, 128}, {8, 16, 32, 64}, {32, 64, 128, 256}, {8, 16, 32, 64}});
        // Score 700 beats best 500, so best becomes 700 and is submitted; the single undo left
        // does not prevent game over.
        saved.setScore(700);
        saved.setBest(500);
        saved.setUndos(1);
        new ProfileManager().writeProfile(saved);
        TownMerge game = start();
        PlayScreen screen = (PlayScreen) game.getScreen();
        fling(game, -500, -500);

        ScoreTable table = findAll(hud().getRoot(), ScoreTable.class).first();
        I18NBundle language = game.getAssetManager().get(AssetDescriptors.LANGUAGE);
        assertEquals(language.get("population"), findAll(table, Label.class).first().getText().toString());
        assertEquals(700, profile(game).getBest());
        assertEquals(0, profile(game).getScore());
        // Game over resets the score, the board and the undos to 5, and counts one game played.
        assertEquals(5, profile(game).getUndos());
        assertEquals(1, profile(game).getGames());
        verify(game.getSocialController()).submitScore(700);
        assertEquals(0, count(board(game)));

        run(game, 2.5f);
        // Restart builds a new play screen with a fresh two-tile board.
        tap(table.getRestartButton());
        assertNotSame(screen, game.getScreen());
        assertEquals(2, count(board(game)));
    }

    @Test
    void reachingLevelThirteenWins() {
        // 8192 and 8192 merge into 16384, which is level 13; that wins and shows the
        // congratulation text.
        saveBoard(new int[][]{{8192, 8192, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        TownMerge game = start();
        fling(game, -500, -500);
        ScoreTable table = findAll(hud().getRoot(), ScoreTable.class).first();
        I18NBundle language = game.getAssetManager().get(AssetDescriptors.LANGUAGE);
        assertEquals(language.get("congratulation"), findAll(table, Label.class).first().getText().toString());
        assertEquals(13, profile(game).getLevel());
    }

    @Test
    void settingsToggleSoundAndMusicAndRestart() {
        saveBoard(PAIR);
        TownMerge game = start();
        // Button 4 of the menu opens settings.
        tap(openMenu(game).get(4));
        run(game, 0.5f);
        SettingsDialog settings = findAll(hud().getRoot(), SettingsDialog.class).first();

        // Turning sound off sets the global effects volume to 0 and shows the toggle as disabled;
        // turning it on again gives 1.
        tap(settings.getSoundToggle());
        assertEquals(0f, GameConfig.SFX_VOLUME);
        assertFalse(profile(game).isSound());
        assertTrue(settings.getSoundToggle().isDisabled());
        tap(settings.getSoundToggle());
        assertEquals(1f, GameConfig.SFX_VOLUME);
        assertTrue(profile(game).isSound());

        // Turning music off stops the track; turning it on plays it again, the second play after
        // the one at start.
        tap(settings.getMusicToggle());
        verify(TestGame.music).stop();
        assertFalse(profile(game).isMusic());
        tap(settings.getMusicToggle());
        assertTrue(profile(game).isMusic());
        verify(TestGame.music, times(2)).play();

        PlayScreen screen = (PlayScreen) game.getScreen();
        // Restart from settings replaces the play screen, counts one game and deals a fresh
        // two-tile board.
        tap(settings.getRestartButton());
        assertNotSame(screen, game.getScreen());
        assertEquals(1, profile(game).getGames());
        assertEquals(2, count(board(game)));
    }

    @Test
    void achievementsUnlockedUpToTheProfileLevel() {
        Profile saved = saveBoard(PAIR);
        // Level 2 unlocks achievements 0, 1 and 2.
        saved.setLevel(2);
        new ProfileManager().writeProfile(saved);
        TownMerge game = start();
        tap(openMenu(game).get(3));
        run(game, 0.5f);
        AchievementsDialog dialog = findAll(hud().getRoot(), AchievementsDialog.class).first();
        TextureAtlas atlas = game.getAssetManager().get(AssetDescriptors.ACHIEVEMENT_ATLAS);
        Array<TextureRegion> shown = new Array<TextureRegion>();
        for (Image image : findAll(dialog, Image.class)) {
            if (image.getDrawable() instanceof TextureRegionDrawable) {
                shown.add(((TextureRegionDrawable) image.getDrawable()).getRegion());
            }
        }
        for (int i = 0; i < 3; i++) {
            assertTrue(shown.contains(atlas.findRegion("achievement", i), true));
        }
        assertFalse(shown.contains(atlas.findRegion("achievement", 3), true));
        // There are 14 entries in all, for levels 0 to 13; with 3 unlocked, 11 show the locked
        // region.
        int locked = 0;
        for (TextureRegion region : shown) if (region == atlas.findRegion("achievement_locked")) locked++;
        assertEquals(11, locked);
    }

    @Test
    void menuButtonsReachTheGamesServiceAndFacebook() {
        saveBoard(PAIR);
        TownMerge game = start();
        Array<BounceButton> buttons = openMenu(game);
        // Buttons 0, 1 and 2 reach the leaderboard, open a URI through Gdx.net and ask for a
        // rating, each checked after 0.5 seconds.
        tap(buttons.get(0));
        run(game, 0.5f);
        verify(game.getSocialController()).showLeaderboard();
        tap(buttons.get(1));
        run(game, 0.5f);
        verify(Gdx.net).openURI(anyString());
        tap(buttons.get(2));
        run(game, 0.5f);
        verify(game.getSocialController()).rateGame();
    }

    @Test
    void pauseSavesAndANewGameRestores() {
        saveBoard(PAIR);
        TownMerge game = start();
        fling(game, -500, -500);
        // Reading the board pauses the first game, which saves it; a second game started on the
        // same save must restore that board and the score of 4.
        int[][] tiles = board(game);

        TownMerge next = start();
        assertArrayEquals(tiles, board(next));
        assertEquals(4, profile(next).getScore());
    }

    @Test
    void menuButtonSlidesTheMenuOpenAndShut() {
        saveBoard(PAIR);
        TownMerge game = start();
        // The menu is the HUD root's last child.
        Group menu = (Group) hud().getRoot().getChildren().peek();
        float shut = menu.getX();
        openMenu(game);
        // Opening slides the menu left by its width less 150, so a 400-wide menu moves 250; the
        // second tap brings it back to its shut x.
        assertEquals(shut - (menu.getWidth() - 150), menu.getX(), 0.01f);
        openMenu(game);
        assertEquals(shut, menu.getX(), 0.01f);
    }
}
