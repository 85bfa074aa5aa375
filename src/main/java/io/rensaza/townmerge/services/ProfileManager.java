package io.rensaza.townmerge.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;

import io.rensaza.townmerge.game.Board;

/**
 * The first readProfile caches the profile, and later calls return that object without reading the
 * file.
 */
public class ProfileManager {
	// Constants
	private final String PROFILE_DATA_FILE = "save/profile-v1.json";
	/**
	 * Only non-empty text made of Base64 characters passes. Anything else in the file counts as
	 * corrupted.
	 */
	private final String PROFILE_PATTERN = "^[A-Za-z0-9/+=]+$";
	
	// Profile data
	private Profile profile;
	
	/**
	 * Returns the profile stored into the local profile data file.
	 * If file does not exist, creates it.
	 * @return Profile
	 */
	public Profile readProfile() {
		// Return stored profile
		if(profile != null) return profile;
		
		// Wrap file
		FileHandle file = Gdx.files.local(PROFILE_DATA_FILE);
		
		// Read profile file
		if(file.exists()) {
			// Create json
			Json json = new Json();
			String string;
			
			// Read from when exist
			string = file.readString().trim();
			
			// Check base64 string
			if(string.matches(PROFILE_PATTERN)) {
				// Valid Base64 that does not decode to valid Profile JSON is also replaced.
				try {
					// Create temporal profile
					profile = json.fromJson(Profile.class, Base64Coder.decodeString(string));  
				}
				catch (SerializationException e) {
					// Corrupted data file
					profile = generateProfile();
					// Overwrites the corrupted file so the next launch reads the default profile.
					writeProfile(profile);
				}
			}
			else {
				// Corrupted data file
				profile = generateProfile();
				writeProfile(profile);
			}
		}
		// Missing profile file
		else {
			// Create profile
			profile = generateProfile();
			writeProfile(profile);
		}
		
		// Return read or created profile
		return profile;
	}
	
	/**
	 * Writes given profile into local data file.
	 * @param profile
	 */
	public void writeProfile(Profile profile) {
		// Wrap file
		FileHandle file = Gdx.files.local(PROFILE_DATA_FILE);
		
		// Create json
		Json json = new Json();
		
		// Set profile as json
		String profileAsText = json.toJson(profile);
		// Encoding keeps the file matching PROFILE_PATTERN. Plain JSON would be discarded as
		// corrupted on the next read.
		profileAsText = Base64Coder.encodeString(profileAsText);
		
		// Write profile data into file
		file.writeString(profileAsText, false);
	}
	
	/**
	 * Generates a new default profile.
	 * @return Profile
	 */
	private Profile generateProfile() {
		// Defaults are an empty 4x4 board, zero scores, three excavates and five undos.
		Profile newProfile = new Profile();
		newProfile.setTiles(new int[Board.NUMBER_OF_ROWS][Board.NUMBER_OF_COLUMNS]);
		newProfile.setScore(0);
		newProfile.setBest(0);
		newProfile.setExcavates(3);
		newProfile.setUndos(5);
		newProfile.setGames(0);
		newProfile.setMusic(true);
		newProfile.setSound(true);
		newProfile.setInitial(true);
		return newProfile;
	}
}
