/*
 * Builds a result panel on a half-transparent frame, laid out as three rows: a header, five star
 * images and a new-game button. The header reads congratulation on victory and population
 * otherwise, and the star count comes from Helper.calculateStars on the final score. The button is
 * handed out through getRestartButton so the owner can react to it.
 */
package io.rensaza.townmerge.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.I18NBundle;

import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.assets.LanguageNames;
import io.rensaza.townmerge.assets.RegionNames;
import io.rensaza.townmerge.factories.ButtonFactory;
import io.rensaza.townmerge.other.Helper;

public class ScoreTable extends Table {
    private Label headerLabel;
    private Stack restartButton;
    private HorizontalGroup starGroup;

    public ScoreTable(AssetManager assetManager, int finalScore, boolean isVictory) {
        Image starImage;
        I18NBundle i18NBundle = assetManager.get(AssetDescriptors.LANGUAGE);
        BitmapFont bmpFont60 = assetManager.get(AssetDescriptors.FONT_60);
        TextureAtlas uiAtlas = assetManager.get(AssetDescriptors.UI_ATLAS);
        if (isVictory) {
            this.headerLabel = new Label(i18NBundle.get(LanguageNames.CONGRATULATION), new Label.LabelStyle(bmpFont60, Color.WHITE));
        } else {
            this.headerLabel = new Label(i18NBundle.get(LanguageNames.POPULATION), new Label.LabelStyle(bmpFont60, Color.WHITE));
        }
        this.starGroup = new HorizontalGroup();
        // Each slot takes a full star while at least 1 remains, else a half while at least 0.5
        // remains; 3.5 gives full, full, full, half, empty, and 0.3 gives five empties since
        // remainders under 0.5 are dropped.
        float remainingStars = Helper.calculateStars(finalScore);
        // five slots, each showing a full, half or empty star
        for (int i = 0; i < 5; i++) {
            if (remainingStars - 1.0f >= 0.0f) {
                // Region index 2 is the full star, 1 the half and 0 the empty one, all under one
                // region name.
                starImage = new Image(uiAtlas.findRegion(RegionNames.STAR, 2));
                remainingStars -= 1.0f;
            } else if (remainingStars - 0.5f >= 0.0f) {
                starImage = new Image(uiAtlas.findRegion(RegionNames.STAR, 1));
                remainingStars -= 0.5f;
            } else {
                starImage = new Image(uiAtlas.findRegion(RegionNames.STAR, 0));
            }
            this.starGroup.addActor(starImage);
        }
        this.restartButton = ButtonFactory.generateStackButton(assetManager, i18NBundle.get(LanguageNames.NEW_GAME));
        NinePatch ninePatchBg = uiAtlas.createPatch(RegionNames.FRAME);
        // Tinting the frame black at 50% alpha darkens whatever lies behind the panel.
        ninePatchBg.setColor(new Color(0.0f, 0.0f, 0.0f, 0.5f));
        setBackground(new NinePatchDrawable(ninePatchBg));
        add(this.headerLabel).row();
        // Padding above and below spaces the star row from the header and the button.
        add(this.starGroup).padTop(30.0f).padBottom(40.0f).row();
        add(this.restartButton);
    }

    public Stack getRestartButton() {
        return this.restartButton;
    }
}
