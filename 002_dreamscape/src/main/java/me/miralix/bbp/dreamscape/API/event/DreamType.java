/*
 * Kinds of dream a sleeping player can be given.
 */
package me.miralix.bbp.dreamscape.API.event;

public enum DreamType {
	DREAM, NIGHTMARE, NOTHING
}
