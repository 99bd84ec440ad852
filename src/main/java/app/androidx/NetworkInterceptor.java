package app.androidx;

import java.io.IOException;

public final class NetworkInterceptor implements fzl {
	@Override
	public fzt intercept(fzl.a_2 chain) throws IOException {
		// The response comes straight from proceeding down the chain.
		return chain.a(chain.a().f().d());
	}
}
