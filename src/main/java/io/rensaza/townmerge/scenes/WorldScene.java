package io.rensaza.townmerge.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import io.rensaza.townmerge.TownMerge;
import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.assets.RegionNames;
import io.rensaza.townmerge.game.Board;
import io.rensaza.townmerge.game.Tile;
import io.rensaza.townmerge.other.GameConfig;
import io.rensaza.townmerge.services.AnimationService;
import io.rensaza.townmerge.services.SwipeService;
import io.rensaza.utils.Direction;

/**
 * Renders the 4x4 isometric board and implements AnimationService for tile changes. It adds itself
 * to its own stage as the gesture listener, so flings anywhere on the stage reach fling().
 */
public class WorldScene extends ActorGestureListener implements AnimationService, Disposable {
    private SwipeService swipeService;

    private Viewport viewport;
    private Stage stage;

    private BitmapFont font60;

    private TextureAtlas buildingAtlas;

    private ActorComparator actorComparator;

    // The tile images
    private Image[][] tiles;

    // The foreground group used for AnimationService methods
    private Group foreground;

    public WorldScene(final TownMerge game, final SwipeService swipeService) {
        this.swipeService = swipeService;

        // Create the viewport and stage
        viewport = new ExtendViewport(GameConfig.V_WIDTH, GameConfig.V_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.getSpriteBatch());

        // Get the fonts
        font60 = game.getAssetManager().get(AssetDescriptors.FONT_60);

        // Create the background image object
        Image background = new Image(game.getAssetManager().get(AssetDescriptors.BACKGROUND_TEXTURE));
        background.setPosition(viewport.getWorldWidth() / 2 - background.getWidth() / 2, viewport.getWorldHeight() / 2 - background.getHeight() / 2);

        // Get the buildings atlas
        buildingAtlas = game.getAssetManager().get(AssetDescriptors.BUILDINGS_ATLAS);

        // Create a new comparator object to sort the actors in the foreground group
        actorComparator = new ActorComparator();

        // Add the background to the stage
        stage.addActor(background);

        // Create and populate the tiles image array
        tiles = new Image[Board.NUMBER_OF_ROWS][Board.NUMBER_OF_COLUMNS];

        // Create the foreground to put the buildings in
        foreground = new Group();

        // Add all the actors to the stage
        for (int y = 3; y >= 0; y--) {
            // Iterating from 3 down adds the tiles with the largest x+y first. Those sit highest
            // on screen, so the board is drawn back to front.
            for (int x = 3; x >= 0; x--) {
                // Create the tile image
                Image tileImage = new Image(buildingAtlas.findRegion(RegionNames.TILE));

                // Get the tile position in isometric coords
                GridPoint2 position = cartesianToIsometric(new GridPoint2(x, y)); // Converts from cartesian to isometric coords

                // Position the tile image
                tileImage.setPosition(viewport.getWorldWidth() / 2 + position.x - 130, viewport.getWorldHeight() / 2 + position.y - 300);

                // Add the tile image to the array
                tiles[y][x] = tileImage;

                // Add the tile to the stage
                stage.addActor(tileImage);
            }
        }

        // Add the foreground to the stage
        stage.addActor(foreground);

        // Set the input listener
        stage.addListener(this);
    }

    // Converts a cartesian grid coordinate to an isometric screen offset
    public GridPoint2 cartesianToIsometric(GridPoint2 point) {
        // One grid step is a 260x150 diamond. For example, (1,0) becomes (130, 75), (0,1) becomes
        // (-130, 75) and (3,3) becomes (0, 450). Both factors are even, so the integer division is
        // exact.
        return new GridPoint2((point.x - point.y) * 260 / 2, (point.x + point.y) * 150 / 2);
    }

    // Animates a new tile
    @Override
    public void animateNewTile(Tile tile, GridPoint2 position, float delayTime) {
        // Create the tile image
        Image tileImage = createTileImage(tile, position.y, position.x);

        // Set the image on the tile
        tile.setImage(tileImage);

        // Hide the tile, then wait for the delay
        Action delayAction = Actions.sequence(Actions.alpha(0), Actions.delay(delayTime));

        // Create the scale action
        Action scaleAction = Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0), Actions.alpha(1), Actions.scaleTo(1, 1, 0.05f, Interpolation.smooth));

        // Add the action to the tile
        tileImage.addAction(Actions.sequence(delayAction, scaleAction));

        // Add the tile to the foreground
        foreground.addActor(tileImage);
    }

    // Animates a moving tile
    @Override
    public void animateMovingTile(Tile tile, GridPoint2 moveTo, float tileSpeed) {
        // Get the image of the tile and cache it
        Image tileImage = tile.getImage();

        // Create the move action
        MoveToAction moveToAction = Actions.moveTo(tiles[moveTo.y][moveTo.x].getX(), tiles[moveTo.y][moveTo.x].getY(), tileSpeed);

        // Send the move action to the tileImage
        tileImage.addAction(moveToAction);
    }

    // Animates a merging tile
    @Override
    public void animateMergingTile(final Tile tile, final GridPoint2 moveTo, float tileSpeed) {
        // Get the tileImage and merge image for the tile
        final Image tileImage = tile.getImage();
        // The partner tile's image is the one that slides onto the target. This tile's own image
        // stays where it is until both are removed.
        final Image mergedImage = tile.getMergeTile().getImage();

        // Create a move action that will move the merged tile to the target position
        MoveToAction moveToAction = Actions.moveTo(tiles[moveTo.y][moveTo.x].getX(), tiles[moveTo.y][moveTo.x].getY(), tileSpeed);

        // Create a remove action that will remove the tiles from the foreground
        Action removeAction = new RunnableAction() {
            // The building is chosen from the tile's value when this runs, not when the merge is
            // scheduled.
            @Override
            public void run() {
                // Create an image for the new tile
                Image newTileImage = createTileImage(tile, moveTo.y, moveTo.x);

                // Create the scale action
                Action scaleAction = Actions.sequence(
                        Actions.scaleTo(1.1f, 1.1f, 0.1f),
                        Actions.scaleTo(1f, 1f, 0.1f, Interpolation.smooth));

                // Send the scale action to the newTileImage
                newTileImage.addAction(scaleAction);

                // Set the image on the tile
                tile.setImage(newTileImage);

                // Add the newTileImage to the foreground
                foreground.addActor(newTileImage);

                // Remove the tile and the merged tile from the foreground
                foreground.removeActor(tileImage);
                // Both old images are removed only after the replacement is added, so the cell is
                // never empty for a frame.
                foreground.removeActor(mergedImage);
            }
        };

        // Add the actions to the image
        mergedImage.addAction(Actions.sequence(moveToAction, removeAction));
    }

    // Animates a score label above a tile
    @Override
    public void animateScore(Tile tile, GridPoint2 position) {
        // Create the scoreLabel
        Label scoreLabel = new Label("+" + tile.getValue(), new Label.LabelStyle(font60, Color.WHITE));

        // Get the tile image
        Image tileImage = tiles[position.y][position.x];

        // Position the scoreLabel above the tile
        scoreLabel.setPosition(tileImage.getX() + tileImage.getWidth() / 2 - scoreLabel.getWidth() / 2, tileImage.getY() + tileImage.getHeight() / 2 - scoreLabel.getHeight() / 2);

        // Create the movement, fade out and remove action
        Action action = Actions.sequence(
                Actions.moveBy(0, 150, 0.4f, Interpolation.circleOut),
                Actions.fadeOut(0.2f, Interpolation.smooth),
                Actions.removeActor());

        // Send the action to the scoreLabel
        scoreLabel.addAction(action);

        // Add the scoreLabel to the stage
        stage.addActor(scoreLabel);
    }

    /**
     * Here tiles is the parameter, not the grid field. The removals take effect on the next stage
     * act.
     */
    @Override
    public void animateExcavator(Array<Tile> tiles) {
        // Remove all the tiles from the stage
        for (Tile tile : tiles) {
            tile.getImage().addAction(Actions.removeActor());
        }
    }

    @Override
    public void animateUndo(Tile[][] current, Tile[][] next) {
        // Remove the tiles in the current array from the foreground
        for (int y = 3; y >= 0; y--) {
            for (int x = 3; x >= 0; x--) {
                if (current[y][x] != null &&
                    current[y][x].getImage() != null) {

                    // The removals are queued as actions and run on the next act. The images added
                    // below start at alpha 0, so old and new never show together.
                    current[y][x].getImage().addAction(Actions.removeActor());
                }
            }
        }

        // Add the tiles in the next array to the foreground
        for (int y = 3; y >= 0; y--) {
            for (int x = 3; x >= 0; x--) {
                if (next[y][x] != null) {
                    animateNewTile(next[y][x], new GridPoint2(x, y), 0);
                }
            }
        }
    }

    // Sorts the foreground building actors by their depth
    private void depthSortBuildings() {
        // Runs every frame, so images that are moving or newly added are re-ordered by depth.
        foreground.getChildren().sort(actorComparator);
    }

    // Creates and positions a building image at the row and column
    private Image createTileImage(Tile tile, int row, int column) {
        // Create the new tile image
        Image image = new Image(buildingAtlas.findRegion(RegionNames.BUILDING, getBuildingByValue(tile.getValue())));
        // A centred origin makes the scale animations grow and shrink about the middle of the
        // building.
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

        // Position the tile image
        image.setPosition(tiles[row][column].getX(), tiles[row][column].getY());

        return image;
    }

    // Checks if the velocity is above the minimum and moves the player in the direction of the drag
    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        // Both components must reach 200, so a swipe along only one screen axis is ignored. Each
        // diagonal quadrant maps to one direction.
        if (Math.abs(velocityX) >= 200 && Math.abs(velocityY) >= 200) {
            if (velocityX >= 0 && velocityY >= 0) { // Right quadrant
                swipeService.move(Direction.RIGHT);
            } else if (velocityX >= 0 && velocityY < 0) { // Top quadrant
                swipeService.move(Direction.UP);
            } else if (velocityX < 0 && velocityY < 0) { // Left quadrant
                swipeService.move(Direction.LEFT);
            } else if (velocityX < 0 && velocityY >= 0) { // Bottom quadrant
                swipeService.move(Direction.DOWN);
            }
        }
    }

    public void act(float delta) {
        stage.act(delta);

        // Sort the foreground so it looks isometric
        depthSortBuildings();
    }

    public void draw() {
        stage.draw();
    }

    public void resize(int width, int height) {
        viewport.update(width, height);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    public Stage getStage() {
        return stage;
    }

    public int getBuildingByValue(int value) {
        // The index is the power of two minus one: 2 maps to 0, 64 to 5 and 65536 to 15. Any other
        // value, including 0 or negatives, falls through to 16.
        int temp = 2;
        for (int i = 0; i < 16; i++) {
            if (temp == value) {
                return i;
            }

            temp = temp * 2;
        }

        return 16; // Value is not a known building value
    }
}
