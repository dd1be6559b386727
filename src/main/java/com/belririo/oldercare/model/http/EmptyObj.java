/*
 * Class with no members, used as a field type in CustomRequest where no content is carried.
 */
package com.belririo.oldercare.model.http;

public class EmptyObj {
}
