package hotpot6;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Base data for one exercise: data, output and HTML source files, plus the DOM nodes.
 */
public class JxxModel extends GenericDomModel{

  String potExt;
  int howManyItems;

// 'unsaved data' flag
  boolean dataUnsaved = false;

// Data
  File dataFile = null;

// Exercise
  File exerciseFile = null;

// HTML source file
  File htmlSourceFile = null;

// DOM
  Document jxxDomDoc = null;
  Node jxxRootNode = null;
  Node jxxDataNode = null;

  HbsUtil hbsUtils = new HbsUtil();

// Temporary values
  String temp_String;
  boolean temp_bool;

}
