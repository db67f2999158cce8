package com.my.target.common;

/**
 * Stand-in for myTarget's targeting parameters, not the real SDK; the stand-in SDK reads none.
 */
public class CustomParams {
}
