package com.brataren.photodance.net.bean.login

// user_action 2 marks an account that has just been registered
fun AccessBean.isFirstRegister(): Boolean {
    // Only the exact value 2 counts; every other value returns false.
    return user_action == 2
}
