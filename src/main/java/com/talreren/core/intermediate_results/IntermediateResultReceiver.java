package com.talreren.core.intermediate_results;

/**
 * Receives intermediate results through an IntermediateResultManager.
 */
public interface IntermediateResultReceiver {
}
