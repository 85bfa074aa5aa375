/*
 * Base for the game's dialogs: a modal, untitled Dialog that cannot be moved or resized, with a
 * close button near its top-right corner. The button, Back and Escape all call closeDialog, which
 * plays the click sound, cancels the event, hides the dialog and tells the ModalService if one was
 * given. Subclasses add their content after super returns and then raise closeButton to the front.
 */
package io.rensaza.townmerge.dialogs;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import io.rensaza.townmerge.actors.BounceButton;
import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.assets.SkinNames;
import io.rensaza.townmerge.other.GameConfig;
import io.rensaza.townmerge.services.ModalService;

public abstract class ModalDialog extends Dialog {

    protected BounceButton closeButton;
    protected Sound clickSound;

    private ModalService modalService;
    /**
     * Set on the first close and never reset, so a dialog instance reacts to only one close
     * request; later taps or key presses are ignored.
     */
    private boolean isClosing;

    public ModalDialog(AssetManager assetManager, Window.WindowStyle style, ModalService modalService) {
        super("", style);
        this.modalService = modalService;

        setModal(true);
        setMovable(false);
        setResizable(false);
        setClip(false);
        setKeepWithinStage(false);

        Skin uiSkin = assetManager.get(AssetDescriptors.UI_SKIN);
        this.clickSound = assetManager.get(AssetDescriptors.CLICK_SOUND);

        closeButton = new BounceButton(uiSkin, SkinNames.CLOSE_BUTTON);
        // Placed from the background drawable's minimum size, 100 units in from its right and top
        // edges. For example, an 800 × 1000 background puts the button at (700, 900).
        closeButton.setPosition(style.background.getMinWidth() - 100,
                style.background.getMinHeight() - 100);
        closeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                closeDialog(event);
                return true;
            }
        });
        addActor(closeButton);

        InputListener inputBackListener = new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                boolean result = false;
                // Handles Back and Escape, reading the key code from the event; other keys return
                // false, so the event keeps propagating.
                if (event.getKeyCode() == Input.Keys.BACK
                        || event.getKeyCode() == Input.Keys.ESCAPE) {
                    closeDialog(event);
                    result = true;
                }
                return result;
            }
        };
        addListener(inputBackListener);

        // The dialog starts fully transparent and stays invisible until its alpha is raised, for
        // example by a fade-in when it is shown.
        getColor().a = 0;
    }

    /**
     * The flag is set first so a second trigger in the same frame, such as Back during a tap, does
     * nothing. Cancelling stops the touch or key event from propagating further, and hide runs
     * Dialog's hide, which removes the dialog from the stage.
     */
    protected void closeDialog(InputEvent event) {
        if (!isClosing) {
            isClosing = true;

            clickSound.play(GameConfig.SFX_VOLUME);

            event.cancel();
            hide();

            // All three dialogs here pass null, so for them closing only hides the dialog.
            if (modalService != null) {
                modalService.close();
            }
        }
    }

}
