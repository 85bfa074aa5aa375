/*
 * Shows a cleared screen while subclass-declared assets load, then hands off through onLoadDone
 * after loading completes and a wait has passed. show queues every descriptor from
 * getAssetDescriptors on the game's shared asset manager. Each render call then advances loading
 * and starts counting down waitTime only once update reports that all assets are done. The
 * viewport is created in show, so resize and the size getters expect show to have run first.
 */
package io.rensaza.utils.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import io.rensaza.utils.game.GameBase;

public abstract class LoadingScreenBase extends ScreenAdapter {
	private static final float DEFAULT_SCREEN_WIDTH = 1366f;
	private static final float DEFAULT_SCREEN_HEIGHT = 768f;

	// Mandatory Components
	protected final GameBase gameBase;
	protected final AssetManager assetManager;

	// Optional Components
	private Viewport viewport;

	// At least 3 seconds showing
	private float waitTime = 3f;

	public LoadingScreenBase(GameBase gameBase) {
		// Set components
		this.gameBase = gameBase;
		assetManager = gameBase.getAssetManager();
	}

	@Override
	public void show() {
		// Create viewport
		viewport = new ExtendViewport(DEFAULT_SCREEN_WIDTH, DEFAULT_SCREEN_HEIGHT);

		// Add all elements we want to load
		for (AssetDescriptor<?> assetDescriptor : getAssetDescriptors())
			assetManager.load(assetDescriptor);
	}

	@Override
	public void render(float delta) {
		// Clear screen
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Finnaly it is loaded
		if (assetManager.update()) {
			// Use a delay if you want
			waitTime -= delta;
			// Seconds after finished...
			if (waitTime <= 0)
				onLoadDone();
		}
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, true);
	}

	protected float getScreenWidth() {
		return viewport.getScreenWidth();
	}

	protected float getScreenHeight() {
		return viewport.getScreenHeight();
	}

	protected abstract Array<AssetDescriptor> getAssetDescriptors();

	protected abstract void onLoadDone();
}
