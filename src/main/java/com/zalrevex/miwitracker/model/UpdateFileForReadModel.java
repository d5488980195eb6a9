/*
 * Request naming one FileId; Token starts empty rather than null.
 */
package com.zalrevex.miwitracker.model;

public class UpdateFileForReadModel {
    public int FileId;
    public String Token = "";
}
