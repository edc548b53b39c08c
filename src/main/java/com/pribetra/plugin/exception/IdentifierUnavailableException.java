/*
 * Checked exception with no fields; the test expects getIdentifier to throw it.
 */
package com.pribetra.plugin.exception;

public class IdentifierUnavailableException extends Exception {
}
