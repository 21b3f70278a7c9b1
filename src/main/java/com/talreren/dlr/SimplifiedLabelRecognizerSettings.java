package com.talreren.dlr;

/**
 * Settings of the label recognizer.
 */
public class SimplifiedLabelRecognizerSettings {
}
