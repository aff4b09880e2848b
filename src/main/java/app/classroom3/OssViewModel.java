/*
 * Caches Alibaba Cloud OSS clients, client configurations and STS credential providers in three
 * maps keyed by the endpoint, access key ID and secret key ID joined together, so repeated uploads
 * with the same settings reuse one client. The security token is not part of the key. Each
 * getCredentialProvider call writes the current keys and token into the cached provider, and
 * getOssClient calls it before looking up the client. createUploadRequest only fills a new
 * OssUploadTask2 with these settings plus the bucket, path and bytes.
 */
package app.classroom3;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.aldalix.onlineclassroom.App;

import java.util.LinkedHashMap;
import java.util.Map;

import app.display.Logger;
import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OssViewModel extends AndroidViewModel
{
    public final Map<String, ClientConfiguration> clientConfigurations;
    public final Map<String, OSSStsTokenCredentialProvider> credentialProviders;
    public final Map<String, OSS> ossClients;
    
    public static final OssViewModel.Companion COMPANION = new OssViewModel.Companion(null);
    public static final Logger sharedState = new Logger();

    public OssViewModel(App app)
    {
        super(app);
        this.clientConfigurations = new LinkedHashMap();
        this.credentialProviders = new LinkedHashMap();
        this.ossClients = new LinkedHashMap();
    }

    public final ClientConfiguration getClientConfiguration(String endpoint, String accessKeyId, String secretKeyId) {
        // The three strings are concatenated with no separator to form the key.
        String label = endpoint + accessKeyId + secretKeyId;
        ClientConfiguration config = this.clientConfigurations.get(label);
        if (config == null) {
            config = ClientConfiguration.getDefaultConf();
            this.clientConfigurations.put(label, config);
        }
        return config;
    }

    public final OSSStsTokenCredentialProvider getCredentialProvider(String endpoint, String accessKeyId, String secretKeyId, String securityToken)
    {
        String label = endpoint + accessKeyId + secretKeyId;
        OSSStsTokenCredentialProvider credentialProvider = this.credentialProviders.get(label);
        if (credentialProvider == null) {
            credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken);
            this.credentialProviders.put(label, credentialProvider);
        }
        // These values are written even on a cache hit, so a provider built with an older token
        // now carries the one just passed.
        credentialProvider.setAccessKeyId(accessKeyId);
        credentialProvider.setSecretKeyId(secretKeyId);
        credentialProvider.setSecurityToken(securityToken);
        return credentialProvider;
    }

    public final OSS getOssClient(String endpoint, String accessKeyId, String secretKeyId, String securityToken)
    {
        // The provider is refreshed first so that the provider a cached client was built with
        // holds the current token.
        OSSStsTokenCredentialProvider credentialProvider = getCredentialProvider(endpoint, accessKeyId, secretKeyId, securityToken);
        String label = endpoint + accessKeyId + secretKeyId;
        OSS ossClient = this.ossClients.get(label);
        if (ossClient == null) {
            // A new client uses the cached or default configuration for the same key.
            ossClient = new OSSClient(getApplication(), endpoint, credentialProvider, this.getClientConfiguration(endpoint, accessKeyId, secretKeyId));
            this.ossClients.put(label, ossClient);
        }
        return ossClient;
    }

    public final OssUploadTask2 createUploadRequest(
            String endpoint, String accessKeyId, String secretKeyId, String securityToken, 
            String bucket, String remotePath, byte[] byteArray)
    {
        // The request is only configured here, and starting it is left to the caller.
        OssUploadTask2 request = new OssUploadTask2();
        request.setEndpoint(endpoint);
        request.setAccessKeyId(accessKeyId);
        request.setSecretKeyId(secretKeyId);
        request.setSecurityToken(securityToken);
        request.setBucket(bucket);
        request.setRemotePath(remotePath);
        request.setByteArray(byteArray);
        return request;
    }

    public static final class Companion
    {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public Companion(){}
    }
}
