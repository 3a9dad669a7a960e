/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.github.pelrerix.jpa.exception;

/**
 * jpa异常封装类
 */
public class JpaServiceException extends RuntimeException {

    public JpaServiceException(String msg) {
        super(msg);
    }

}
