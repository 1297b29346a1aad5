package com.selmelin.task;

/**
 * Kinds of background work; each kind runs on its own threads.
 */
public enum TaskType {
    IO
}
