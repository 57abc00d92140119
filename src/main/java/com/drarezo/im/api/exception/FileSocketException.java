/*
 * Unchecked exception that passes a message and its cause straight to RuntimeException.
 */
package com.drarezo.im.api.exception;

public class FileSocketException extends RuntimeException
{
    public FileSocketException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
