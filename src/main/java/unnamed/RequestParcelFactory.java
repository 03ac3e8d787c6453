package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.List;

/**
 * Assembles a RequestParcel from ten injected providers, all read again on every get().
 */
public final class RequestParcelFactory implements Factory {
    public final InjectionProvider<RequestParcelComponent> builderProvider;
    public final InjectionProvider<Task<Bundle>> bundleProvider;
    public final InjectionProvider<AppContext> contextProvider;
    public final InjectionProvider<ApplicationInfo> appInfoProvider;
    public final InjectionProvider<String> packageNameProvider;
    public final InjectionProvider<List<String>> namesProvider;
    public final InjectionProvider<PackageInfo> packageInfoProvider;
    public final InjectionProvider<Task<String>> tokenProvider;
    public final InjectionProvider<RequestParams> paramsProvider;
    public final InjectionProvider<String> sessionProvider;

    public RequestParcelFactory(InjectionProvider<RequestParcelComponent> builderProvider, InjectionProvider<Task<Bundle>> bundleProvider, InjectionProvider<AppContext> contextProvider, InjectionProvider<ApplicationInfo> appInfoProvider,InjectionProvider<String> packageNameProvider,
                                 InjectionProvider<List<String>> namesProvider, InjectionProvider<PackageInfo> packageInfoProvider, InjectionProvider<Task<String>> tokenProvider, InjectionProvider<RequestParams> paramsProvider, InjectionProvider<String> sessionProvider) {
        this.builderProvider = builderProvider;
        this.bundleProvider = bundleProvider;
        this.contextProvider = contextProvider;
        this.appInfoProvider = appInfoProvider;
        this.packageNameProvider = packageNameProvider;
        this.namesProvider = namesProvider;
        this.packageInfoProvider = packageInfoProvider;
        this.tokenProvider = tokenProvider;
        this.paramsProvider = paramsProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static factory matching the constructor, with the providers in the same order.
     */
    public static RequestParcelFactory create(InjectionProvider<RequestParcelComponent> builderProvider, InjectionProvider<Task<Bundle>> bundleProvider, InjectionProvider<AppContext> contextProvider, InjectionProvider<ApplicationInfo> appInfoProvider, InjectionProvider<String> packageNameProvider, InjectionProvider<List<String>> namesProvider, InjectionProvider<PackageInfo> packageInfoProvider, InjectionProvider<Task<String>> tokenProvider, InjectionProvider<RequestParams> paramsProvider, InjectionProvider<String> sessionProvider) {
        return new RequestParcelFactory(builderProvider, bundleProvider, contextProvider, appInfoProvider, packageNameProvider, namesProvider, packageInfoProvider, tokenProvider, paramsProvider, sessionProvider);
    }

    @Override
    public final Object get() {
        // Each provider is queried exactly once per get(). The bundle and string tasks go to both
        // the builder and the module.
        ComponentBuilder builder=builderProvider.get();
        Task<Bundle> bundleTask=bundleProvider.get();
        AppContext context=contextProvider.get();
        ApplicationInfo aInfo=appInfoProvider.get();
        String packageName= packageNameProvider.get();
        List<String> n=namesProvider.get();
        PackageInfo pk= packageInfoProvider.get();
        Task<String> stringTask=tokenProvider.get();
        RequestParams rp=paramsProvider.get();
        String string=sessionProvider.get();

        // The builder receives the kind and the two tasks. The module receives those tasks plus
        // every other value, so this argument order must match the RequestParcelModule
        // constructor.
        final RequestParcel provideRequestParcel = builder.withKind(ParcelKind.REQUEST_PARCEL,bundleTask,stringTask)
                .withModule(new RequestParcelModule(bundleTask,context,aInfo,packageName,n,pk,stringTask,rp,string)).build();
        // A null parcel is rejected because the provider method is non-nullable.
        AppUtils.checkNotNullValue(provideRequestParcel, "Cannot return null from a non-@Nullable @Provides method");
        return provideRequestParcel;
    }
}
