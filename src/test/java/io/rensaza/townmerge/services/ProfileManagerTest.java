/*
 * Tests ProfileManager's saving: a written profile is read back by a new manager, a missing save
 * gives the default and writes it, and corrupt saves are replaced by the default. Each test first
 * clears the save through TestGame.init, and each read uses a new manager so values come from the
 * file rather than from one object.
 */
package io.rensaza.townmerge.services;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;

import io.rensaza.townmerge.TestGame;

class ProfileManagerTest {

    @BeforeEach
    void setUp() {
        TestGame.init();
    }

    /**
     * The defaults are an empty 4x4 board, score 0, 3 excavates, 5 undos, and music, sound and
     * first-run all on.
     */
    private static void assertDefault(Profile profile) {
        assertArrayEquals(new int[4][4], profile.getTiles());
        assertEquals(0, profile.getScore());
        assertEquals(3, profile.getExcavates());
        assertEquals(5, profile.getUndos());
        assertTrue(profile.isMusic() && profile.isSound() && profile.isInitial());
    }

    @Test
    void writtenProfileIsReadBackByANewManager() {
        Profile profile = new ProfileManager().readProfile();
        profile.setTiles(new int[][]{{2, 0, 0, 0}, {0, 4, 0, 0}, {0, 0, 8, 0}, {0, 0, 0, 16}});
        profile.setScore(120);
        profile.setBest(300);
        profile.setLevel(3);
        profile.setSound(false);
        new ProfileManager().writeProfile(profile);

        // The save is Base64 text; decoded, it holds the profile, here with best 300.
        String stored = Gdx.files.local("save/profile-v1.json").readString();
        assertTrue(Base64Coder.decodeString(stored).contains("300"));
        Profile read = new ProfileManager().readProfile();
        assertArrayEquals(profile.getTiles(), read.getTiles());
        assertEquals(120, read.getScore());
        assertEquals(300, read.getBest());
        assertEquals(3, read.getLevel());
        assertFalse(read.isSound());
    }

    @Test
    void missingFileGivesTheDefaultAndWritesIt() {
        FileHandle file = Gdx.files.local("save/profile-v1.json");
        assertFalse(file.exists());
        assertDefault(new ProfileManager().readProfile());
        // Reading a missing save writes the default, and a second read returns it from the file.
        assertTrue(file.exists());
        assertDefault(new ProfileManager().readProfile());
    }

    @Test
    void corruptFilesAreReplacedByTheDefault() {
        FileHandle file = Gdx.files.local("save/profile-v1.json");
        // One corrupt save is plain JSON rather than Base64, and the other is Base64 of text that
        // is not a profile. Both read as the default twice, and the file is overwritten.
        for (String corrupt : new String[]{"{\"score\":99,\"best\":99}", Base64Coder.encodeString("not a profile")}) {
            file.writeString(corrupt, false);
            assertDefault(new ProfileManager().readProfile());
            assertDefault(new ProfileManager().readProfile());
            assertFalse(file.readString().equals(corrupt));
        }
    }
}
