package com.talreren.dcp;

/**
 * The results parsed from one captured image.
 */
public class ParsedResult {
}
