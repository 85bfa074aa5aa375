package io.rensaza.townmerge.services;

/**
 * Implementors put the logic to run when a dialog closes in close.
 */
public interface ModalService {
	/**
	 * Logic executed when the dialog closes.
	 */
	public void close();
}
