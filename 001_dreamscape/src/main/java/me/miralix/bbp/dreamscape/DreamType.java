/*
 * Possible outcomes of a bed entry, chosen by the player listener.
 */
package me.miralix.bbp.dreamscape;

public enum DreamType {
	DREAM, 
	NIGHTMARE,
	NOTHING;
}
