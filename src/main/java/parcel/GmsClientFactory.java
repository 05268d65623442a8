/*
 * Client builder for the Google API framework that creates an ApiServiceClient on the given
 * looper; the options argument is not passed on, so any options value produces the same kind of
 * client.
 */
package parcel;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import gmsclients.ApiServiceClient;
import com.google.android.gms.common.internal.ClientSettings;

final class GmsClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        return new ApiServiceClient(context, looper, settings, callbacks, listener);
    }
}
