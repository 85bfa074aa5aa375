/*
 * Builds a modal list of 14 achievement slots, each an item frame with an icon centered in it.
 * Every slot up to currentId shows its own indexed icon, and later slots show the locked icon. The
 * slots are stacked one per row in a Table inside a ScrollPane sized from the dialog's preferred
 * size. Closing goes through ModalDialog with no ModalService, so closing only hides the dialog.
 */
package io.rensaza.townmerge.dialogs;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.assets.RegionNames;

public class AchievementsDialog extends ModalDialog {
    public AchievementsDialog(AssetManager assetManager, Window.WindowStyle style, int currentId) {
        super(assetManager, style, null);
        TextureAtlas achievementsAtlas = assetManager.get(AssetDescriptors.ACHIEVEMENT_ATLAS);
        TextureAtlas uiAtlas = assetManager.get(AssetDescriptors.UI_ATLAS);

        Table achievementsTable = new Table();

        // The count is fixed at 14. For example, currentId 3 shows indexed regions 0 to 3 and
        // locked icons for slots 4 to 13; -1 locks every slot, and 13 or more unlocks all of them.
        for (int i = 0; i < 14; i++) {
            Image achievementFrameImage = new Image(uiAtlas.findRegion(RegionNames.ITEM_FRAME));
            Image achievementImage;
            if (i > currentId) {
                achievementImage = new Image(achievementsAtlas.findRegion(RegionNames.ACHIEVEMENT_LOCKED));
            } else {
                achievementImage = new Image(achievementsAtlas.findRegion(RegionNames.ACHIEVEMENT, i));
            }
            achievementImage.setScale(0.75f);
            // Setting the scale leaves getWidth and getHeight unchanged, so the scaled size is
            // worked out here to center the icon. For example, a 200-wide frame and a 160-wide
            // icon give 160 × 0.75 = 120, so x = 100 − 60 = 40.
            achievementImage.setPosition(achievementFrameImage.getWidth() / 2 - achievementImage.getWidth() * achievementImage.getScaleX() / 2,
                    achievementFrameImage.getHeight() / 2 - achievementImage.getHeight() * achievementImage.getScaleY() / 2);

            Group achievementGroup = new Group();
            achievementGroup.addActor(achievementFrameImage);
            achievementGroup.addActor(achievementImage);
            // A Group does not size itself from its children, so it takes the frame's size; the
            // table cell below reads that size.
            achievementGroup.setSize(achievementFrameImage.getWidth(), achievementFrameImage.getHeight());

            achievementsTable.add(achievementGroup).width(achievementGroup.getWidth()).height(achievementGroup.getHeight()).padBottom(10).padTop(10).row();
        }

        ScrollPane scrollPane = new ScrollPane(achievementsTable);
        // Takes 80 units off the height and centers the pane vertically, leaving 40 above and 40
        // below. For example, a preferred height of 1000 gives height 920 at y = 500 − 460 = 40.
        scrollPane.setSize(getPrefWidth(), getPrefHeight() - 80);
        scrollPane.setPosition(0, getPrefHeight() / 2 - scrollPane.getHeight() / 2);
        addActor(scrollPane);

        // Children added later draw on top, so the close button added by the base constructor is
        // raised back above the scroll pane.
        closeButton.toFront();
    }
}
