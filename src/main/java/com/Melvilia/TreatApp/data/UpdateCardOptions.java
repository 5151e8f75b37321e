/*
 * Wraps the update-card request so that it can travel as a Serializable intent extra to
 * UpdateCardActivity.
 */
package com.Melvilia.TreatApp.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdateCardOptions implements Serializable {
  @Keep
  public UpdateCardOptions(
          RequestData updateCardRequest) {
    this.updateCardRequest = updateCardRequest;
  }

  @Keep
  public RequestData updateCardRequest;
}
