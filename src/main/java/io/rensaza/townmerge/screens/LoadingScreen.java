/*
 * Shows a splash screen while the game's assets load. show() builds a stage on an extend viewport
 * and registers FreeType font loaders. It then blocks until the splash's own textures are loaded,
 * places a spinning icon and a centered logo, and queues every other asset. Each frame, render()
 * advances the asset manager by one step; once loading is complete and 3 seconds have passed, it
 * opens PlayScreen. show() must run before render, resize or dispose, because they use the stage
 * and viewport it creates.
 */
package io.rensaza.townmerge.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import io.rensaza.townmerge.TownMerge;
import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.other.GameConfig;

public class LoadingScreen extends ScreenAdapter {

    //Declarations
    private TownMerge game;
    private Viewport viewport;
    private Stage stage;

    //Timer
    private float loadingTimer;

    //Images
    private Image logoImage;
    private Image spinnerImage;

    /**
     * Set the field from where it is called
     */
    public LoadingScreen(TownMerge game) {
        // Set the field
        this.game = game;
    }

    @Override
    public void show() {
        //Create viewport and stage
        viewport = new ExtendViewport(GameConfig.V_WIDTH, GameConfig.V_HEIGHT, new OrthographicCamera());
        // The stage draws with the game's shared sprite batch. Because it is passed in, the stage
        // does not own the batch, and stage.dispose() leaves it alone.
        stage = new Stage(viewport, game.getSpriteBatch()); //Viewport converts values to world coordinates and SpriteBatch is the drawer

        //Set loader for fonts, etc
        FileHandleResolver resolver = new InternalFileHandleResolver();
        game.getAssetManager().setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        // With the ".ttf" suffix, only BitmapFont descriptors whose file names end in .ttf are
        // generated through FreeType.
        game.getAssetManager().setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

        //Load the loading screen
        for (AssetDescriptor descriptor : AssetDescriptors.getLoadAssetDescriptors()) {
            game.getAssetManager().load(descriptor);
        }

        //Wait until loading screen is finished
        game.getAssetManager().finishLoading();

        //Get the assets and add them to the stage
        spinnerImage = new Image(game.getAssetManager().get(AssetDescriptors.SPINNER_TEXTURE));
        // Centering the origin makes the rotation spin the image in place rather than around its
        // corner.
        spinnerImage.setOrigin(spinnerImage.getWidth() / 2, spinnerImage.getHeight() / 2);
        // Puts the spinner in the top-right corner, with a 25-unit gap from each edge.
        spinnerImage.setPosition(viewport.getWorldWidth() - (spinnerImage.getWidth() + 25), viewport.getWorldHeight() - (spinnerImage.getHeight() + 25));
        // Turns the spinner 360 degrees clockwise every 3 seconds, without end.
        spinnerImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(-360, 3)));
        logoImage = new Image(game.getAssetManager().get(AssetDescriptors.LOGO_TEXTURE));
        logoImage.setPosition(viewport.getWorldWidth() / 2 - logoImage.getWidth() / 2, viewport.getWorldHeight() / 2 - logoImage.getHeight() / 2);
        stage.addActor(spinnerImage);
        stage.addActor(logoImage);

        //Queue the remaining assets for loading
        for (AssetDescriptor descriptor : AssetDescriptors.getAssetDescriptors()) {
            // These assets are only queued here. render() loads them step by step, so the spinner
            // keeps animating meanwhile.
            game.getAssetManager().load(descriptor);
        }
    }

    @Override
    public void render(float delta) {
        //Clear the screen
        Gdx.gl.glClearColor(0.2f, 0.23f, 0.25f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        loadingTimer += delta; //Increase timer

        //Update assets
        if (game.getAssetManager().update()) {
            // For example, if update() finishes at 1.2 s, the switch waits until the timer reaches
            // 3.0 s.
            if (loadingTimer >= 3f) { //Make sure loading time is at least 3 seconds
                // PlayScreen's constructor fetches sounds from the asset manager, so it may only
                // be built after update() returns true.
                game.setScreen(new PlayScreen(game));
                game.initSound();
                game.getAdController().showBanner();
            }
        }

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

}
