/*
 * Abstract libGDX Game that makes every subclass expose its single AssetManager, through which
 * screens and tests load and fetch assets.
 */
package io.rensaza.utils.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

/**
 * A libGDX game that shares one asset manager with its screens.
 */
public abstract class GameBase extends Game {
	public abstract AssetManager getAssetManager();
}
