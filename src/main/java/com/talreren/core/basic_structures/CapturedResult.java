package com.talreren.core.basic_structures;

/**
 * The whole result of one captured image.
 */
public class CapturedResult {
}
