/*
 * Response model for the short-link request, with no members of its own.
 */
package app.model;

public class LinkResponse extends BaseResponse2 {
}
