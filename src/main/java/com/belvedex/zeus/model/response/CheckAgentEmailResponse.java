/*
 * Has no fields, so Gson reads nothing from the reply's body into it.
 */
package com.belvedex.zeus.model.response;

public class CheckAgentEmailResponse {
}
