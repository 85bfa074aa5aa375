/*
 * Shared setup and helpers for the game tests. init must run before each test: it starts headless
 * libGDX once, swaps in fresh mocks and deletes the save. saveBoard then seeds a profile, and
 * start builds the game through its loading screen. input, hud, world, tap, findAll and run reach
 * into the current screen and drive it through the input processor it last registered.
 */
package io.rensaza.townmerge;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import io.rensaza.townmerge.services.Profile;
import io.rensaza.townmerge.services.ProfileManager;
import io.rensaza.utils.ads.DummyAdController;
import io.rensaza.utils.service.SocialController;

/**
 * Headless libGDX for the tests: GL is a mock whose shader and program status queries answer
 * success; audio, input, net and app are mocks that the tests can verify.
 */
public final class TestGame {
    public static Music music;

    /** Sets up libGDX once and removes the saved profile, so each test starts as a first run. */
    public static void init() {
        // Gdx.gl is set at the end of this block, so only the first call builds the headless app
        // and the GL mock; that app's Gdx.files stays in use for all later calls.
        if (Gdx.gl == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate stops the headless loop from rendering, so frames run only when a
            // test calls render itself.
            config.updatesPerSecond = -1;
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            // Shader and program creation return 1 because ShaderProgram treats a 0 handle as a
            // failure.
            GL20 gl = mock(GL20.class);
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            // Argument 1 is the queried parameter and argument 2 the output buffer. Compile and
            // link status read as 1 (success), and any other query, such as the info log length,
            // reads as 0.
            doAnswer(call -> {
                int name = call.getArgument(1);
                ((IntBuffer) call.getArgument(2)).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
            // Program queries answer 1 only for the link status, so every program that
            // ShaderProgram builds counts as linked.
            doAnswer(call -> {
                int name = call.getArgument(1);
                ((IntBuffer) call.getArgument(2)).put(0, name == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
            Gdx.gl = Gdx.gl20 = gl;
        }
        // Fresh mocks are made on every call, so a test's verify sees only the calls made since
        // its own init.
        Gdx.app = mock(Application.class);
        Gdx.input = mock(Input.class);
        Gdx.net = mock(Net.class);
        Gdx.audio = mock(Audio.class);
        // Kept so tests can verify play and stop. Every newMusic call returns this same mock, so
        // one verify covers any track.
        music = mock(Music.class);
        when(Gdx.audio.newMusic(any())).thenReturn(music);
        when(Gdx.audio.newSound(any())).thenReturn(mock(Sound.class));
        // With the save folder gone, ProfileManager falls back to its default profile, so each
        // test starts as a first run.
        Gdx.files.local("save").deleteDirectory();
    }

    /** Saves a profile with this board, past the first run, as an earlier session would have. */
    public static Profile saveBoard(int[][] tiles) {
        // Reading the missing save gives the default profile, so only the tiles and the first-run
        // flag differ from it. Callers may change more fields and write the returned profile
        // again.
        Profile profile = new ProfileManager().readProfile();
        profile.setTiles(tiles);
        profile.setInitial(false);
        new ProfileManager().writeProfile(profile);
        return profile;
    }

    /** Creates the game, loads all its assets and lets the loading screen hand over. */
    public static TownMerge start() {
        TownMerge game = new TownMerge(new DummyAdController(), mock(SocialController.class));
        game.create();
        // Loads every queued asset at once, so the loading screen's only remaining wait is its
        // timer.
        game.getAssetManager().finishLoading();
        // The loading screen hands over three seconds after loading finishes, so one 3-second
        // frame makes the play screen current on return.
        game.getScreen().render(3f);
        // Gives the screens a 9:16 size before any tap converts coordinates.
        game.resize(1080, 1920);
        return game;
    }

    public static InputMultiplexer input() {
        ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
        // getValue returns the latest captured call, which is the current screen's multiplexer;
        // atLeastOnce fails the test if none has been set since init.
        verify(Gdx.input, atLeastOnce()).setInputProcessor(captor.capture());
        return (InputMultiplexer) captor.getValue();
    }

    public static Stage hud() {
        // The HUD stage is first in the multiplexer, so it gets input before the world stage at
        // index 1.
        return (Stage) input().getProcessors().get(0);
    }

    public static Stage world() {
        return (Stage) input().getProcessors().get(1);
    }

    /** Presses and releases at the actor's centre, through the screen's input. */
    public static void tap(Actor actor) {
        // Converts the actor's centre to stage and then to screen coordinates, so the press goes
        // through the multiplexer and each stage's hit detection like a real touch. Coordinates
        // are truncated to whole pixels.
        Vector2 point = actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        input().touchDown((int) point.x, (int) point.y, 0, 0);
        input().touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /** Every actor of the type under the group, in drawing order. */
    public static <T extends Actor> Array<T> findAll(Group group, Class<T> type) {
        Array<T> found = new Array<T>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            // Each child is matched before the code recurses into it, so a matching group comes
            // before its descendants. The group passed in is never matched itself.
            if (child instanceof Group) found.addAll(findAll((Group) child, type));
        }
        return found;
    }

    /** Runs frames of the current screen. */
    public static void run(TownMerge game, float seconds) {
        // Runs fixed 0.1-second frames, about seconds / 0.1 of them (roughly six for 0.6); float
        // rounding can add one more.
        for (float time = 0; time < seconds; time += 0.1f) {
            game.getScreen().render(0.1f);
        }
    }
}
