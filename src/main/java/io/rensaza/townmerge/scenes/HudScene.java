/*
 * Builds the in-game heads-up display on its own Stage: a header with score and best frames, a
 * sliding bottom menu of five buttons, and two booster groups for excavate and undo. The
 * constructor takes sounds, font, atlas and skin from the game's asset manager, so those assets
 * must already be loaded when it runs. Presses are forwarded to the ButtonService, while the
 * public setters push values from game logic into the labels and booster groups. The owner calls
 * act and then draw each frame and resize when the window changes. Menu buttons lock touch input
 * on the whole stage until their press animation ends.
 */
package io.rensaza.townmerge.scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import io.rensaza.townmerge.TownMerge;
import io.rensaza.townmerge.actors.BoosterGroup;
import io.rensaza.townmerge.actors.BounceButton;
import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.assets.RegionNames;
import io.rensaza.townmerge.assets.SkinNames;
import io.rensaza.townmerge.other.AnimationHelper;
import io.rensaza.townmerge.other.GameConfig;
import io.rensaza.townmerge.services.ButtonService;

import java.lang.reflect.InvocationTargetException;

public class HudScene implements Disposable {
    /**
     * True while the bottom menu is slid out; it starts false, so the first tap of the menu button
     * slides the group left.
     */
    private boolean menuOpen;

    private Viewport viewport;
    private Stage stage;

    private Sound switchSound;
    private Sound clickSound;

    private BitmapFont font60;

    private Label scoreLabel;
    private Label bestLabel;

    private BoosterGroup excavatorGroup;
    private BoosterGroup undoGroup;

    /**
     * All positions are computed once, here, from the viewport's world size; resize only updates
     * the viewport and never repositions actors.
     */
    public HudScene(final TownMerge game, final ButtonService buttonService) {
        // Create the viewport and stage
        viewport = new ExtendViewport(GameConfig.V_WIDTH, GameConfig.V_HEIGHT, new OrthographicCamera());
        // The stage draws with the game's shared sprite batch, so disposing the stage does not
        // dispose that batch.
        stage = new Stage(viewport, game.getSpriteBatch());

        // Get the sounds
        switchSound = game.getAssetManager().get(AssetDescriptors.SWITCH_SOUND);
        clickSound = game.getAssetManager().get(AssetDescriptors.CLICK_SOUND);

        // Get the Fonts
        font60 = game.getAssetManager().get(AssetDescriptors.FONT_60);

        // Get the UI texture atlas
        final TextureAtlas uiAtlas = game.getAssetManager().get(AssetDescriptors.UI_ATLAS);

        // Create the score frame
        Image scoreFrameImage = new Image(uiAtlas.findRegion(RegionNames.SCORE_FRAME));

        // Create the score label
        scoreLabel = new Label("0", new Label.LabelStyle(font60, font60.getColor()));
        scoreLabel.setAlignment(Align.right);
        // The label is centred vertically on its frame and then nudged up 5 units; with a frame
        // 120 high and a label 70 high, y = 60 - 35 + 5 = 30.
        scoreLabel.setPosition(scoreFrameImage.getWidth() - 100, scoreFrameImage.getHeight() / 2 - scoreLabel.getHeight() / 2 + 5);

        // Create the score group
        Group scoreGroup = new Group();
        scoreGroup.addActor(scoreFrameImage);
        scoreGroup.addActor(scoreLabel);

        // Create the score table
        Table scoreTable = new Table();
        // The score group never gets a size of its own, so the cell's width and height, taken from
        // the frame, are what give the table its size.
        scoreTable.add(scoreGroup).width(scoreFrameImage.getWidth()).height(scoreFrameImage.getHeight());

        // Create the best frame
        Image bestFrameImage = new Image(uiAtlas.findRegion(RegionNames.BEST_FRAME));

        // Create the best label
        bestLabel = new Label("0", new Label.LabelStyle(font60, font60.getColor()));
        bestLabel.setAlignment(Align.right);
        bestLabel.setPosition(bestFrameImage.getWidth() - 100, bestFrameImage.getHeight() / 2 - bestLabel.getHeight() / 2 + 5);

        // Create the best group
        Group bestGroup = new Group();
        bestGroup.addActor(bestFrameImage);
        bestGroup.addActor(bestLabel);
        // Unlike the score group, the best group is also sized directly to its frame.
        bestGroup.setSize(bestFrameImage.getWidth(), bestFrameImage.getHeight());

        // Create the best table
        Table bestTable = new Table();
        bestTable.add(bestGroup).width(bestFrameImage.getWidth()).height(bestFrameImage.getHeight());

        // Create the header table
        Table headerTable = new Table();
        headerTable.add(scoreTable).padRight(50);
        headerTable.add(bestTable);

        // Only the x component is used below, as the top inset; on every platform except iOS it is
        // 0.
        Vector2 safeAreaInsets = getIOSSafeAreaInsets();

        // The header sits 150 units below the top of the world, pushed down further by the inset;
        // for example, world height 1920 and inset 44 give y = 1920 - 194 = 1726.
        headerTable.setPosition(viewport.getWorldWidth() / 2 - headerTable.getWidth() / 2, viewport.getWorldHeight() - (safeAreaInsets.x + 150));

        // Skin for UI elements
        Skin uiSkin = game.getAssetManager().get(AssetDescriptors.UI_SKIN);

        /** Menu buttons **/
        // Leaderboard button
        final BounceButton leaderboardButton = new BounceButton(uiSkin, SkinNames.LEADERBOARD_BUTTON);
        // The listener acts on touchDown rather than on release, and returning true keeps the rest
        // of the touch with this button.
        leaderboardButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                switchSound.play(GameConfig.SFX_VOLUME);

                // This locks the root of the stage, so no HUD actor, boosters and menu toggle
                // included, takes touches until the runnable below unlocks it; a second press
                // cannot start a second animation.
                setTouchable(false);
                // In the sequence, the scale animation runs to its end before the service is
                // notified and touch is restored.
                leaderboardButton.addAction(
                        Actions.sequence(AnimationHelper.generateScaleAction(), new RunnableAction() {
                            @Override
                            public void run() {
                                buttonService.leaderboardButtonClick(); // Notify the service of the click

                                setTouchable(true);
                            }
                        }));

                return true;
            }
        });

        // Achievements Button
        final BounceButton achievementButton = new BounceButton(uiSkin, SkinNames.ACHIEVEMENTS_BUTTON);
        // Uses the same press pattern as the leaderboard button: sound, lock, scale, then notify
        // achievementsButtonClick and unlock.
        achievementButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                switchSound.play(GameConfig.SFX_VOLUME);

                setTouchable(false);
                achievementButton.addAction(
                        Actions.sequence(AnimationHelper.generateScaleAction(), new RunnableAction() {
                            @Override
                            public void run() {
                                buttonService.achievementsButtonClick(); // Notify the service of the click

                                setTouchable(true);
                            }
                        }));

                return true;
            }
        });

        // Rate Button
        final BounceButton rateButton = new BounceButton(uiSkin, SkinNames.RATE_BUTTON);
        // Uses the same press pattern, ending in rateButtonClick.
        rateButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                switchSound.play(GameConfig.SFX_VOLUME);

                setTouchable(false);
                rateButton.addAction(
                        Actions.sequence(AnimationHelper.generateScaleAction(), new RunnableAction() {
                            @Override
                            public void run() {
                                buttonService.rateButtonClick(); // Notify the service of the click

                                setTouchable(true);
                            }
                        }));

                return true;
            }
        });

        // Facebook Button
        final BounceButton facebookButton = new BounceButton(uiSkin, SkinNames.FACEBOOK_BUTTON);
        facebookButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                switchSound.play(GameConfig.SFX_VOLUME);

                setTouchable(false);
                facebookButton.addAction(
                        Actions.sequence(AnimationHelper.generateScaleAction(), new RunnableAction() {
                            @Override
                            public void run() {
                                buttonService.facebookButtonClick(); // Notify the service of the click

                                setTouchable(true);
                            }
                        }));

                return true;
            }
        });

        // Settings Button
        final BounceButton settingsButton = new BounceButton(uiSkin, SkinNames.SETTINGS_BUTTON);
        // Uses the same press pattern, ending in settingsButtonClick.
        settingsButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                switchSound.play(GameConfig.SFX_VOLUME);

                setTouchable(false);
                settingsButton.addAction(
                        Actions.sequence(AnimationHelper.generateScaleAction(), new RunnableAction() {
                            @Override
                            public void run() {
                                buttonService.settingsButtonClick(); // Notify the service of the click

                                setTouchable(true);
                            }
                        }));

                return true;
            }
        });

        /** Bottom Menu **/
        // Group
        final Group bottomMenuGroup = new Group();

        // Image
        Image menuFrameImage = new Image(uiSkin, RegionNames.MENU_FRAME);
        // The group takes the frame's size, and its width sets how far the menu slides below.
        bottomMenuGroup.setSize(menuFrameImage.getWidth(), menuFrameImage.getHeight());

        // Button
        final ImageButton bottomMenuButton = new ImageButton(uiSkin, SkinNames.MENU_BUTTON);
        bottomMenuButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play(GameConfig.SFX_VOLUME);

                // The group rests with only its leftmost 150 units visible, so opening moves it
                // left by width - 150 and closing moves it back; with a width of 900 it shifts 750
                // units, ending at worldWidth - 900, fully on screen.
                if (menuOpen) {
                    bottomMenuGroup.addAction(Actions.moveBy(bottomMenuGroup.getWidth()- 150, 0, 0.5f, Interpolation.smooth));
                } else {
                    bottomMenuGroup.addAction(Actions.moveBy(-(bottomMenuGroup.getWidth() - 150), 0, 0.5f, Interpolation.smooth));
                }

                // The flag flips at once, not when the slide ends, and moveBy is relative, so taps
                // during a slide still sum to the right resting place.
                menuOpen = !menuOpen;

                return true;
            }
        });
        // The toggle sits 15 units inside the frame's left edge, in the 150-unit strip that stays
        // visible while the menu is closed.
        bottomMenuButton.setPosition(15, menuFrameImage.getHeight() / 2 - bottomMenuButton.getHeight() / 2);

        // Create the menu button group
        HorizontalGroup menuButtonGroup = new HorizontalGroup();
        menuButtonGroup.addActor(leaderboardButton);
        menuButtonGroup.addActor(facebookButton);
        menuButtonGroup.addActor(rateButton);
        menuButtonGroup.addActor(achievementButton);
        menuButtonGroup.addActor(settingsButton);
        // Spacing has to be set before getPrefWidth is read on the next line, so that the gaps are
        // counted when the row is placed 10 units in from the frame's right edge.
        menuButtonGroup.space(20);
        menuButtonGroup.setPosition(menuFrameImage.getWidth() - (menuButtonGroup.getPrefWidth() + 10), menuFrameImage.getHeight() / 2 - menuButtonGroup.getHeight() / 2);

        // Add all the actors to the group
        bottomMenuGroup.addActor(menuFrameImage);
        bottomMenuGroup.addActor(bottomMenuButton);
        bottomMenuGroup.addActor(menuButtonGroup);

        // Position the menu group
        bottomMenuGroup.setPosition(viewport.getWorldWidth() - 150, viewport.getWorldHeight() / 2 - 700);

        /** Boosters **/
        // Excavator Group
        excavatorGroup = new BoosterGroup(game.getAssetManager(), SkinNames.EXCAVATOR_BUTTON, false);
        // ClickListener fires on release inside the actor; unlike the menu buttons, there is no
        // sound and no touch lock.
        excavatorGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                buttonService.excavatorButtonClick(); // Notify the service of the click
            }
        });
        // Both boosters sit 300 units above the vertical middle, excavate flush with the left edge
        // and undo flush with the right edge, found by subtracting its own width.
        excavatorGroup.setPosition(0, viewport.getWorldHeight() / 2 + 300);

        // Undo Group
        undoGroup = new BoosterGroup(game.getAssetManager(), SkinNames.UNDO_BUTTON, true);
        undoGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                buttonService.undoButtonClick(); // Notify the service of the click
            }
        });
        undoGroup.setPosition(viewport.getWorldWidth() - undoGroup.getWidth(), viewport.getWorldHeight() / 2 + 300);

        // Actors added later draw on top and are hit-tested first, so the bottom menu covers the
        // boosters and the header wherever they overlap.
        stage.addActor(excavatorGroup);
        stage.addActor(undoGroup);
        stage.addActor(headerTable);
        stage.addActor(bottomMenuGroup);
    }

    public void setScore(int score) {
        // The score is shown as a plain decimal number, with no grouping or padding.
        scoreLabel.setText("" + score);
    }

    public void setBest(int best) {
        bestLabel.setText("" + best);
    }

    public void setExcavates(int amount) {
        // The booster group takes the count as given.
        excavatorGroup.setAmount(amount);
    }

    public void setUndos(int amount) {
        undoGroup.setAmount(amount);
    }

    /**
     * Must run every frame: it advances the menu slide, the press animations and the runnables
     * that turn touch back on, so without it the HUD stays locked after a menu button press.
     */
    public void act(float delta) {
        stage.act(delta);
    }

    public void draw() {
        stage.draw();
    }

    public void resize(int width, int height) {
        // The one-argument update does not recentre the camera, and the layout built in the
        // constructor is left unchanged.
        viewport.update(width, height);
    }

    public Stage getStage() {
        return stage;
    }

    public void disableExcavator(boolean value) {
        // Disabling is delegated entirely to the booster group; this class keeps no flag of its
        // own.
        excavatorGroup.setDisabled(value);
    }

    public void disableUndo(boolean value) {
        undoGroup.setDisabled(value);
    }

    // Enables or disables the stage from taking touch events
    private void setTouchable(boolean touchable) {
        // Touchable is set on the root, which blocks hit detection for every actor in the stage,
        // not only the button that was pressed.
        if (touchable) {
            stage.getRoot().setTouchable(Touchable.enabled);
        } else {
            stage.getRoot().setTouchable(Touchable.disabled);
        }
    }

    @Override
    public void dispose() {
        // Only the stage is disposed; the sounds, font, atlas and skin belong to the asset
        // manager.
        stage.dispose();
    }

    // Gets the safe area insets for the top of the screen depending on the device.
    // Returns an empty Vector2 (0,0) if the current device is not iOS or the lookup fails.
    private Vector2 getIOSSafeAreaInsets() {
        // The insets are looked up only on iOS; every other platform falls through to a zero
        // vector.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            try {
                // The launcher class is found by name, so this code holds no compile-time
                // reference to it.
                Class<?> iosLauncher = Class.forName("io.rensaza.townmerge.IOSLauncher");
                // invoke is given null as its target, so getSafeAreaInsets is called as a static
                // method with the argument true, and its result is cast to Vector2.
                return (Vector2) iosLauncher.getDeclaredMethod("getSafeAreaInsets", boolean.class).invoke(null, true);
            } catch (ClassNotFoundException e) {
                // Each of the four reflection failures is only logged and falls through to the
                // zero vector below, so the header keeps its plain 150-unit offset.
                Gdx.app.log(GameConfig.LOG, "getIOSSafeAreaInsets class not found exception");
            } catch (IllegalAccessException e) {
                Gdx.app.log(GameConfig.LOG, "getIOSSafeAreaInsets illegal access exception");
            } catch (InvocationTargetException e) {
                Gdx.app.log(GameConfig.LOG, "getIOSSafeAreaInsets invocation target exception");
            } catch (NoSuchMethodException e) {
                Gdx.app.log(GameConfig.LOG, "getIOSSafeAreaInsets no such method exception");
            }
        }

        // The zero vector leaves the header exactly 150 units below the top.
        return new Vector2();
    }
}
