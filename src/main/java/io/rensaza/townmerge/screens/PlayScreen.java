package io.rensaza.townmerge.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import io.rensaza.townmerge.TownMerge;
import io.rensaza.townmerge.actors.ScoreTable;
import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.dialogs.AchievementsDialog;
import io.rensaza.townmerge.dialogs.HelpDialog;
import io.rensaza.townmerge.dialogs.SettingsDialog;
import io.rensaza.townmerge.factories.DialogFactory;
import io.rensaza.townmerge.game.Board;
import io.rensaza.townmerge.game.RandomTile;
import io.rensaza.townmerge.game.Tile;
import io.rensaza.townmerge.game.Undo;
import io.rensaza.townmerge.other.GameConfig;
import io.rensaza.townmerge.scenes.HudScene;
import io.rensaza.townmerge.scenes.WorldScene;
import io.rensaza.townmerge.services.ButtonService;
import io.rensaza.townmerge.services.Profile;
import io.rensaza.townmerge.services.SwipeService;
import io.rensaza.utils.Direction;

public class PlayScreen extends ScreenAdapter implements SwipeService, ButtonService {

    //Declarations
    private TownMerge game;
    private Profile profile;

    //Board
    private Board board;
    /**
     * This holds the board as it was before the last swipe that moved something.
     */
    private Undo undo; //Undo object regarding the state of the board

    //Sounds
    private Sound moveSound;
    private Sound clickSound;

    //Colors
    private Color backgroundColor;

    //Flags
    private boolean gameOver;
    private boolean canUndo;
    private boolean canExcavate;

    //Stages
    private WorldScene worldScene;
    private HudScene hudScene;
    private InputMultiplexer multiplexer; //Processes the input for the stages

    //Temporary score for current move
    private int moveScore;
    //Swipe timer
    private float swipeTimer;

    /**
     * Set up the fields, scenes and input
     */
    public PlayScreen(TownMerge game) {
        // Set the fields
        this.game = game;
        // The profile is read once here. resetProfile writes it, so a new PlayScreen starts from
        // the reset values.
        this.profile = game.getProfileManager().readProfile();
        this.moveSound = game.getAssetManager().get(AssetDescriptors.MOVE_SOUND);
        this.clickSound = game.getAssetManager().get(AssetDescriptors.CLICK_SOUND);
        this.backgroundColor = Color.valueOf(GameConfig.BACKGROUND_COLOR);

        // Create world and hud stage
        this.worldScene = new WorldScene(game, this);
        this.hudScene = new HudScene(game, this);

        // Create Input Proccessors
        InputProcessor backProcessor = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
                    Gdx.app.exit();
                }
                // Returns false so the key is never marked as handled.
                return false;
            }
        };

        // Create Multiplexer
        multiplexer = new InputMultiplexer();
        // The hud stage comes first so its buttons and dialogs take touches before the world
        // stage. The back-key adapter is last and only sees keys neither stage handled.
        multiplexer.addProcessor(hudScene.getStage());
        multiplexer.addProcessor(worldScene.getStage());
        multiplexer.addProcessor(backProcessor);

        //Create board
        board = new Board();

        //Initialize game
        init();

        //Set the classes that handles the inputs
        Gdx.input.setInputProcessor(multiplexer);
        // Without catching Back, the system would handle the key itself and keyDown would never
        // receive it.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Initializes the game with the saved profile
     */
    public void init() {
        //Show a help Dialog
        if (profile.isInitial()) {
            HelpDialog helpDialog = DialogFactory.generateHelpDialog(game.getAssetManager());
            helpDialog.show(hudScene.getStage());
            // This is cleared in memory only; it persists at the next writeProfile, in pause or
            // resetProfile.
            profile.setInitial(false);
        }
        //Disable undo
        canUndo = false;
        //Set hud values
        hudScene.setExcavates(profile.getExcavates());
        hudScene.setUndos(profile.getUndos());
        hudScene.disableUndo(!canUndo);
        hudScene.setScore(profile.getScore());
        hudScene.setBest(profile.getBest());
        //Search if has tiles
        boolean notEmpty = false;
        // Tiles are stored as [row][column] on a 4x4 grid; a value of 0 or less is an empty cell.
        int[][] tiles = profile.getTiles();
        //Create visual tiles in world stage
        for (int y = 0; y < Board.NUMBER_OF_ROWS; y++) {
            for (int x = 0; x < Board.NUMBER_OF_COLUMNS; x++) {
                if (tiles[y][x] > 0) {
                    GridPoint2 pos = new GridPoint2(x, y);
                    Tile tile = new Tile(tiles[y][x]);
                    worldScene.animateNewTile(tile, pos, 0.075f);
                    board.setTile(tile, pos);
                    if (!notEmpty) {
                        notEmpty = true;
                    }
                }
            }
        }
        //Init game when board is empty
        if (!notEmpty) {
            // An empty saved board starts a fresh game with two random tiles and a zero score.
            for (int i = 0; i < 2; i++) {
                Array<GridPoint2> emptyTiles = board.getEmptyTiles();
                RandomTile rndTile = board.generateRandomTile(emptyTiles);
                worldScene.animateNewTile(rndTile.getTile(), rndTile.getPosition(), 0.075f);
            }
            profile.setScore(0);
        }
        //Enable excavator
        if (board.canExcavate() && profile.getExcavates() > 0) {
            canExcavate = true;
        } else {
            canExcavate = false;
        }
        hudScene.disableExcavator(!canExcavate);
    }

    @Override
    public void render(float delta) {
        //Clear the screen
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Increase the swipe timer
        swipeTimer += delta;

        //Update the actions and actors
        worldScene.act(delta);
        hudScene.act(delta);

        //Render the stages to the screen
        worldScene.draw();
        hudScene.draw();
    }

    @Override
    public void resize(int width, int height) {
        //Update the viewports
        worldScene.resize(width, height);
        hudScene.resize(width, height);
    }

    /**
     * Implementation of the move() defined in the SwipeService to handle touch/swipe input
     *
     * @see SwipeService
     */
    @Override
    public void move(Direction direction) {
        //Check if game is over and timer (to avoid most duplicate swipes)
        if (gameOver || swipeTimer < 0.15f) { return; }
        // Restarting the timer here makes the 0.15 second gap count from the last accepted swipe.
        swipeTimer = 0;

        //Store game's state in undo class
        Undo snapshot = new Undo(board.copyTiles(), profile.getScore(), profile.getBest());

        //Transfer the direction to the Board
        boolean moved = board.move(direction);

        //Stop when nothing has moved
        if (!moved) { return; }
        undo = snapshot;

        //Play sound when board has moved
        moveSound.play(GameConfig.SFX_VOLUME);

        //Iterate through array
        for (int y = 0; y < Board.NUMBER_OF_ROWS; y++) {
            for (int x = 0; x < Board.NUMBER_OF_COLUMNS; x++) {
                // After board.move, tiles already sit at their final cells, so the current cell is
                // the animation target. State flags are cleared per tile so they do not carry into
                // the next move.
                Tile tile = board.getTile(new GridPoint2(x, y));
                GridPoint2 newPos = new GridPoint2(x, y);
                if (tile != null) {
                    //Move tile
                    if (tile.isMoved()) {
                        worldScene.animateMovingTile(tile, newPos, 0.075f);
                    }
                    //Merge tile
                    if (tile.isMerged()) {
                        //Set and update score
                        profile.setScore(profile.getScore() + tile.getValue());
                        hudScene.setScore(profile.getScore());
                        // Each merged tile adds its value to both the profile score and moveScore.
                        moveScore += tile.getValue();
                        worldScene.animateMergingTile(tile, newPos, 0.075f);
                        worldScene.animateScore(tile, newPos);
                    }
                    //Clear tile state
                    tile.clearState();
                }
            }
        }

        //Reset moveScore when necessary
        if (moveScore > 0) {
            moveScore = 0;
        }

        //Store the highest level reached
        int level = board.getLevel();
        // The profile keeps the highest level ever reached, and the achievements dialog reads it
        // rather than the current board.
        if (profile.getLevel() < level) {
            profile.setLevel(level);
        }

        //Create new random tile
        Array<GridPoint2> emptyTiles = board.getEmptyTiles();
        // The new tile is placed before the end checks, so canMove() sees the board including it.
        RandomTile rndTile = board.generateRandomTile(emptyTiles);
        worldScene.animateNewTile(rndTile.getTile(), rndTile.getPosition(), 0.075f);

        //Check if the max level has been reached
        if (level == 13) {
            //Call game over with victory
            gameOver(true);
            // Level 13 is tested before canMove(), so a full board that reached it still counts as
            // a win.
            return;
        } else if (!board.canMove()) {
            //Call game over without victory
            gameOver(false);
            return;
        }

        //Enable excavator
        if (!canExcavate && board.canExcavate() && profile.getExcavates() > 0) {
            // This is re-enabled only after a real move, since excavating or game over disables
            // both buttons until then.
            canExcavate = true;
            hudScene.disableExcavator(false);
        }

        //Enable undo
        if (!canUndo && profile.getUndos() > 0) {
            // Undo allows one step back. It becomes available again after each move while undos
            // remain.
            canUndo = true;
            hudScene.disableUndo(false);
        }
    }

    @Override
    public void pause() {
        //Set tiles
        if (gameOver) {
            // A finished game saves an all-empty board, which init() treats as the start of a
            // fresh game.
            profile.setTiles(new int[Board.NUMBER_OF_ROWS][Board.NUMBER_OF_COLUMNS]);
        } else {
            profile.setTiles(board.getBasicTiles());
        }

        //Save the profile
        game.getProfileManager().writeProfile(profile);
    }

    @Override
    public void dispose() {
        worldScene.dispose();
        hudScene.dispose();
    }

    /**
     * Implementation of achievementsButtonClick() in the ButtonService to handle achievement button input
     *
     * @see ButtonService
     */
    @Override
    public void achievementsButtonClick() {
        //Show the achievements dialog
        AchievementsDialog achievementsDialog = DialogFactory.generateAchievementsDialog(game.getAssetManager(), profile.getLevel());
        achievementsDialog.show(hudScene.getStage());
    }

    /**
     * Implementation of rateButtonClick() in the ButtonService to handle rate button input
     *
     * @see ButtonService
     */
    @Override
    public void rateButtonClick() {
        //Simply use socialController to rate the game
        game.getSocialController().rateGame();
    }

    /**
     * Implementation of leaderboardButtonClick() in the ButtonService to handle leaderboard button input
     *
     * @see ButtonService
     */
    @Override
    public void leaderboardButtonClick() {
        //Show the leaderboard
        game.getSocialController().showLeaderboard();
    }

    /**
     * Implementation of facebookButtonClick() in the ButtonService to handle facebook button input
     *
     * @see ButtonService
     */
    @Override
    public void facebookButtonClick() {
        //Opens facebook page of developer
        Gdx.net.openURI("https://www.facebook.com/example.page/");
    }

    /**
     * Implementation of settingsButtonClick() in the ButtonService to handle settings button input
     *
     * @see ButtonService
     */
    @Override
    public void settingsButtonClick() {
        //Create the settings dialog
        SettingsDialog settingsDialog = DialogFactory.generateSettingsDialog(game.getAssetManager());

        //PlayScreen Listener for the buttons
        settingsDialog.getSoundToggle().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click plays at full volume before the setting flips, whether sound is being
                // turned on or off.
                clickSound.play(1f);
                profile.setSound(!profile.isSound());
                // SFX_VOLUME is the volume the other play() calls here use, so 0 silences them
                // without skipping the calls.
                if (profile.isSound())
                    GameConfig.SFX_VOLUME = 1f;
                else
                    GameConfig.SFX_VOLUME = 0f;
                // The disabled look shows the off setting. It is applied both on click and when
                // the dialog opens.
                settingsDialog.getSoundToggle().setDisabled(!profile.isSound());
            }
        });
        settingsDialog.getSoundToggle().setDisabled(!profile.isSound());
        settingsDialog.getMusicToggle().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickSound.play(1f);
                profile.setMusic(!profile.isMusic());
                game.playMusic(profile.isMusic());
                settingsDialog.getMusicToggle().setDisabled(!profile.isMusic());
            }
        });
        settingsDialog.getMusicToggle().setDisabled(!profile.isMusic());
        settingsDialog.getRestartButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The profile is reset and written before the new PlayScreen reads it in its
                // constructor; once the game is over, gameOver() has already reset it.
                if (!gameOver)
                    resetProfile();
                clickSound.play(GameConfig.SFX_VOLUME);
                restartGame();
            }
        });

        settingsDialog.show(hudScene.getStage());
    }

    /**
     * Implementation of the excavatorButtonClick() to handle input on excavator button
     *
     * @see ButtonService
     */
    @Override
    public void excavatorButtonClick() {
        if (canExcavate) {
            clickSound.play(GameConfig.SFX_VOLUME);
            //Store removed tiles in excavated
            Array<Tile> excavated = board.excavator();
            // An excavate is spent only when tiles were removed, but the button is disabled either
            // way until the next move.
            if (excavated.size > 0) {
                profile.setExcavates(profile.getExcavates() - 1);
                hudScene.setExcavates(profile.getExcavates());
                worldScene.animateExcavator(excavated);
            }
            canExcavate = false;
            // Undo is blocked after excavating, since the stored snapshot still holds the removed
            // tiles.
            canUndo = false;
            hudScene.disableExcavator(true);
            hudScene.disableUndo(true);
        }
    }

    /**
     * Implementation of the undoButtonClick() to handle input on undo button
     *
     * @see ButtonService
     */
    @Override
    public void undoButtonClick() {
        //Check if undo is possible
        if (canUndo) {
            //Restore the stored board, score and best score
            clickSound.play(GameConfig.SFX_VOLUME);
            profile.setUndos(profile.getUndos() - 1);
            profile.setScore(undo.getScore());
            profile.setBest(undo.getBest());
            hudScene.setUndos(profile.getUndos());
            hudScene.setScore(profile.getScore());
            hudScene.setBest(profile.getBest());
            // The current tiles must be passed before board.setTiles replaces them.
            worldScene.animateUndo(board.getTiles(), undo.getTiles());
            board.setTiles(undo.getTiles());
            canUndo = false;
            hudScene.disableUndo(true);
        }
    }

    /**
     * Show the score table at the center
     */
    private void showScoreTable(int score, boolean isWin) {
        //Generate the score table
        ScoreTable scoreTable = new ScoreTable(game.getAssetManager(), score, isWin);
        final Stack restartButton = scoreTable.getRestartButton();
        // Touch is enabled by the action below after 2 seconds. The table itself appears after 1
        // second, so the button is visible but inert for about 1 second.
        restartButton.setTouchable(Touchable.disabled);
        restartButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickSound.play(GameConfig.SFX_VOLUME);
                restartGame();
            }
        });
        restartButton.addAction(Actions.sequence(Actions.delay(2f), new RunnableAction() {
            @Override
            public void run() {
                restartButton.setTouchable(Touchable.enabled);
            }
        }));
        // The table spans the full world width, is 450 units tall, and is centered on the hud
        // stage.
        scoreTable.setSize(hudScene.getStage().getViewport().getWorldWidth(), 450);
        scoreTable.setPosition(hudScene.getStage().getViewport().getWorldWidth() / 2 - scoreTable.getWidth() / 2, hudScene.getStage().getViewport().getWorldHeight() / 2 - scoreTable.getHeight() / 2);
        scoreTable.addAction(Actions.sequence(Actions.hide(), Actions.delay(1), Actions.show()));
        //Add it to the stage
        hudScene.getStage().addActor(scoreTable);
    }

    /**
     * Handle the events when game is over
     */
    private void gameOver(boolean isWin) {
        hudScene.disableExcavator(true);
        hudScene.disableUndo(true);
        // Setting gameOver makes move() return at once for the rest of this screen.
        gameOver = true;
        canExcavate = false;
        canUndo = false;
        // The table receives the score before resetProfile zeroes it.
        showScoreTable(profile.getScore(), isWin);
        resetProfile();
        // resetProfile runs first, so the submitted best already includes this game's score.
        game.getSocialController().submitScore(profile.getBest());
    }

    /**
     * Shows the advertisement and restarts the game
     */
    private void restartGame() {
        //Show ad and restart
        game.getAdController().showInterstitial();
        // The replacement screen is set before this one's stages are disposed.
        game.setScreen(new PlayScreen(game));
        dispose();
    }

    /**
     * Reset the profile when new game starts
     */
    private void resetProfile() {
        // Best is updated before the score is zeroed.
        if (profile.getScore() > profile.getBest())
            profile.setBest(profile.getScore());
        // A new game starts with 3 excavates, 5 undos, zero score, an empty board and one more
        // game counted, written at once.
        profile.setExcavates(3);
        profile.setUndos(5);
        profile.setScore(0);
        profile.setTiles(new int[Board.NUMBER_OF_ROWS][Board.NUMBER_OF_COLUMNS]);
        profile.setGames(profile.getGames() + 1);
        game.getProfileManager().writeProfile(profile);
    }

}
