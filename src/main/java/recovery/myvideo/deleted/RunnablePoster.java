/*
 * Thread whose only work is posting the given task to the holder's Handler, so the task runs on
 * that Handler's thread.
 */
package recovery.myvideo.deleted;

final class RunnablePoster extends Thread {
	final ContextHolder owner;
	final Runnable task;
	
	RunnablePoster(ContextHolder owner, Runnable task) {
		this.owner = owner;
		this.task = task;
	}
	
	@Override
	public void run() {
		owner.handler.post(task);
	}
}
