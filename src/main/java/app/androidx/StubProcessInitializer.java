package app.androidx;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0015\u00a8\u0006\u0007"}, d2 = {"Lcom/alterel/booster/initialer/StubProcessInitializer;", "Lcom/techteam/common/initialer/DelegateInitializer;", "()V", "onAppCreate", "", "appContext", "Lcom/techteam/common/DelegateApplication;", "app_yingyonghuiRelease"})
public final class StubProcessInitializer extends DelegateInitializer {
    
    @android.annotation.SuppressLint(value = {"MissingPermission"})
    @java.lang.Override()
    protected void onAppCreate(@org.jetbrains.annotations.NotNull()
    DelegateApplication appContext) {
    }
    
    public StubProcessInitializer() {
        super(null);
    }
}
